/*
 * Plays the first login animation as soon as it loads, then switches to the second composition
 * held in the shared cell and loops it without end. The switch happens at the first animation end
 * where the cell is filled.
 */
package app.login.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import kotlin.jvm.internal.Ref;

final class LoopingAnimationListener<T> implements LottieListener<LottieComposition> {

  final LottieAnimationView animationView;
  final Ref.ObjectRef compositionRef;

  LoopingAnimationListener(LottieAnimationView animationView, Ref.ObjectRef compositionRef) {
    this.animationView = animationView;
    this.compositionRef = compositionRef;
  }

  @Override
  public final void onResult(LottieComposition composition) {
    animationView.setComposition(composition);
    // Each end event checks the cell; the listener removes itself after switching, so the switch
    // happens only once.
    animationView.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        LottieComposition secondComposition = (LottieComposition) compositionRef.element;
        if (secondComposition != null) {
          animationView.setComposition(secondComposition);
          // -1 makes the second composition repeat forever.
          animationView.setRepeatCount(-1);
          animationView.removeAnimatorListener(this);
          animationView.playAnimation();
        }
      }
    });
    animationView.playAnimation();
  }
}
