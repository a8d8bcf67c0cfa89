/*
 * Stores a loaded Lottie composition into a shared Ref.ObjectRef cell, where
 * LoopingAnimationListener picks it up after the first animation finishes.
 */
package app.login.fragment;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import kotlin.jvm.internal.Ref;

final class CompositionSetter<T> implements LottieListener<LottieComposition> {

  final Ref.ObjectRef compositionRef;

  CompositionSetter(Ref.ObjectRef compositionRef) {
    this.compositionRef = compositionRef;
  }

  @Override
  public final void onResult(LottieComposition composition) {
    compositionRef.element = composition;
  }
}
