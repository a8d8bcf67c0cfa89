/*
 * Shows the login landing screen and fills it from a LoginConfiguration taken from the fragment
 * arguments: layout, background, animation, app name, description, login button and legal message.
 * onCreateView reads the configuration into a field, and the bind methods called from
 * onViewCreated read that field, so inflation must come first. A click on the login button goes to
 * a LoginListener found in onAttach, looked up first on the activity and then on the parent
 * fragment, and cleared in onDetach. Instances are built through the factory, which puts the
 * configuration in the arguments.
 */
package app.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import app.login.config.LoginConfiguration;
import app.login.config.MainLoginViewConfiguration;
import app.auth.ui.R;
import app.ui.KeyboardUtils;
import app.ui.LegalLinkHelper;
import app.ui.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.HashMap;

public final class LoginFragment extends Fragment {

  /**
   * Stateless factory; newInstance is how callers create this fragment with its configuration
   * argument.
   */
  public static final LoginFragmentFactory Companion = new LoginFragmentFactory(null);
  /**
   * Null when there are no arguments or the key is absent; every reader below tests it and then
   * passes null values on.
   */
  private LoginConfiguration loginConfiguration;

  /**
   * Set in onAttach and cleared in onDetach; stays null when neither host implements
   * LoginListener, and then button clicks do nothing.
   */
  private LoginListener listener;
  private HashMap viewCache;

  /**
   * Static accessor the nested click class uses to reach the private listener.
   */
  public static final LoginListener getListener(LoginFragment fragment) {
    return fragment.listener;
  }

  private final void bindAppName(View view) {
    LoginConfiguration loginConfiguration = this.loginConfiguration;
    ViewUtils.setTextByName(view, "gp__login_app_name", loginConfiguration != null ? loginConfiguration.getAppName() : null);
  }

  private final void bindDescription(View view) {
    LoginConfiguration loginConfiguration = this.loginConfiguration;
    MainLoginViewConfiguration mainLoginView;
    // The description sits two optional levels deep; a null at either level gives null text.
    ViewUtils.setTextByName(view, "gp__login_description", loginConfiguration != null && (mainLoginView = loginConfiguration.getMainLoginView()) != null ? mainLoginView.getDescription() : null);
  }

  private final void bindLoginButton(View view) {
    LoginConfiguration loginConfiguration = this.loginConfiguration;
    MainLoginViewConfiguration mainLoginView;
    String loginButtonText = loginConfiguration != null && (mainLoginView = loginConfiguration.getMainLoginView()) != null ? mainLoginView.getLoginButtonText() : null;
    // The same null-guarded chain is evaluated a second time for the button background, so text
    // and background can each be null on their own.
    Integer loginButtonBackgroundResource = loginConfiguration != null && (mainLoginView = loginConfiguration.getMainLoginView()) != null ? mainLoginView.getLoginButtonBackgroundResource() : null;
    // Click handler shaped as a one-argument Kotlin function; invoke casts its argument to View
    // and returns Unit.
    final class LoginClickAction extends Lambda implements Function1 {

      LoginClickAction() {
        super(1);
      }

      public final void onClick(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The listener is read at click time, not at bind time, so a listener attached or cleared
        // after binding is still honoured.
        LoginListener listener = LoginFragment.getListener(LoginFragment.this);
        if (listener != null) {
          listener.onLoginClicked();
        }
      }

      @Override
      public Object invoke(Object value) {
        onClick((View) value);
        return Unit.INSTANCE;
      }
    }
    ViewUtils.setupButton(view, "gp__login_button", loginButtonText, loginButtonBackgroundResource, new LoginClickAction());
  }

  private final void bindAnimation(View view) {
    // The animation view may be absent from a custom layout, in which case no composition is
    // loaded.
    LottieAnimationView animationView = (LottieAnimationView) ViewUtils.findViewByName(view, "gp__login_animation_background");
    LoginConfiguration loginConfiguration = this.loginConfiguration;
    MainLoginViewConfiguration mainLoginView;
    Integer animation1Id = loginConfiguration != null && (mainLoginView = loginConfiguration.getMainLoginView()) != null ? mainLoginView.getAnimation1Id() : null;
    // Both the view and the first animation id are required; the second animation is optional.
    if (animationView != null && animation1Id != null) {
      // Shared cell that starts null and is filled by CompositionSetter once the second
      // composition loads; LoopingAnimationListener reads it when the first animation ends, and if
      // it is still null then the view does not switch.
      Ref.ObjectRef compositionRef = new Ref.ObjectRef();
      compositionRef.element = null;
      Integer animation2Id = loginConfiguration != null && (mainLoginView = loginConfiguration.getMainLoginView()) != null ? mainLoginView.getAnimation2Id() : null;
      if (animation2Id != null) {
        // The second composition is requested before the first so its listener is registered
        // first; both loads complete through LottieTask listeners.
        LottieCompositionFactory.fromRawRes(animationView.getContext(), animation2Id.intValue()).addListener(new CompositionSetter<Object>(compositionRef));
      }
      // When the first composition is ready, the listener sets it on the view and starts playback.
      LottieCompositionFactory.fromRawRes(animationView.getContext(), animation1Id.intValue()).addListener(new LoopingAnimationListener<LottieComposition>(animationView, compositionRef));
    }
  }

  private final void bindGdprMessage(View view) {
    TextView gdprView = (TextView) ViewUtils.findViewByName(view, "gp__login_gdpr_message");
    // The message view is looked up by name and may be null if the layout lacks it; the helper
    // receives the activity and the whole configuration.
    LegalLinkHelper.Instance.applyLegalLinks(getActivity(), gdprView, loginConfiguration);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    Bundle arguments = getArguments();
    // Reads the key written by both factories' newInstance.
    LoginConfiguration loginConfiguration = arguments != null ? (LoginConfiguration) arguments.getParcelable(".LoginConfiguration") : null;
    this.loginConfiguration = loginConfiguration;
    MainLoginViewConfiguration mainLoginView;
    // A custom layout id from the configuration wins; with no configuration, no main view section
    // or a null id, R.layout.gp__fragment_login is inflated.
    Integer loginLayoutId = loginConfiguration != null && (mainLoginView = loginConfiguration.getMainLoginView()) != null ? mainLoginView.getLoginLayoutId() : null;
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(loginLayoutId != null ? loginLayoutId.intValue() : R.layout.gp__fragment_login, container, false);
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    super.onAttach(context);
    // The activity is checked first; if both the activity and the parent fragment implement
    // LoginListener, the activity receives clicks. Hosted inside MainLoginFragment's child
    // manager, the parent receives them when the activity does not implement it.
    Object host = getActivity();
    if ((host instanceof LoginListener)) {
      this.listener = (LoginListener) host;
      return;
    }
    host = getParentFragment();
    if ((host instanceof LoginListener)) {
      this.listener = (LoginListener) host;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    LoginConfiguration loginConfiguration = this.loginConfiguration;
    // The resource id is applied only when configured; otherwise the layout's own background
    // remains.
    Integer backgroundColor = loginConfiguration != null ? loginConfiguration.getBackgroundResource() : null;
    if (backgroundColor != null) {
      view.setBackgroundResource(backgroundColor.intValue());
    }
    // Each bind step depends on the configuration field set in onCreateView.
    bindAnimation(view);
    bindAppName(view);
    bindDescription(view);
    bindLoginButton(view);
    bindGdprMessage(view);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops the host reference so the detached fragment no longer holds it.
    listener = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    View view = getView();
    if (view != null) {
      // Posting defers keyboard hiding until the view's queued work runs; getView is read again
      // inside run because the view may be gone by then, in which case a null root is passed.
      view.post(new Runnable() {
        @Override
        public final void run() {
          KeyboardUtils keyboardUtils = KeyboardUtils.Instance;
          FragmentActivity activity = getActivity();
          View currentView = getView();
          keyboardUtils.hideKeyboard(activity, currentView != null ? currentView.getRootView() : null);
        }
      });
    }
  }

  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * Implemented by whichever host reacts to the login button; MainLoginFragment is one.
   */
  public interface LoginListener {

    void onLoginClicked();
  }

  public static final class LoginFragmentFactory {

    private LoginFragmentFactory() {}

    public LoginFragmentFactory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Accepts a null configuration without a check; the fragment then inflates the default layout
     * and binds null values.
     */
    public final LoginFragment newInstance(LoginConfiguration configuration) {
      LoginFragment fragment = new LoginFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelable(".LoginConfiguration", configuration);
      fragment.setArguments(bundle);
      return fragment;
    }
  }
}
