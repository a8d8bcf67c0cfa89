/*
 * Runs the phone sign-in flow inside one container, swapping the landing screen, the phone number
 * screen and the code screen with replace transactions on R.id.gp__login_layout. onCreateView
 * creates a PhoneAuthManager wired to authListener and reads the configuration; onViewCreated
 * either reports an already signed-in user or shows the landing screen. The child screens call
 * back through the three listener interfaces, and each call drives the manager and records
 * analytics. Manager callbacks close the loading dialog and route results to the relevant child
 * screen or to LoginManager's event listener. Every method that touches the manager throws until
 * onCreateView has run.
 */
package app.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.auth.onboarding.OnboardingAnalytics;
import app.auth.phone.PhoneAuthCallback;
import app.auth.phone.PhoneAuthManager;
import app.auth.phone.SignInError;
import app.auth.phone.VerificationError;
import app.auth.ui.R;
import app.login.config.LoginConfiguration;
import app.login.config.LoginEventListener;
import app.login.config.LoginManager;
import app.ui.DialogLoadConfiguration;
import app.ui.LoadingDialogHelper;
import app.ui.ViewUtils;
import app.user.model.User;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MainLoginFragment extends Fragment implements LoginFragment.LoginListener, PhoneNumberFragment.PhoneNumberListener, PhoneCodeFragment.PhoneCodeListener {

  /**
   * Stateless factory used to create this fragment with its configuration argument.
   */
  public static final MainLoginFactory Companion = new MainLoginFactory(null);
  private LoginConfiguration loginConfiguration;

  /**
   * Holds the loading dialog shown by showProgress; onCodeSent, onUserIdReceived, onSignInFailed
   * and onVerificationFailed each dismiss it.
   */
  private final LoadingDialogHelper inputHelper = new LoadingDialogHelper();

  /**
   * Null until onCreateView; every later use throws the uninitialised-property exception while it
   * is null.
   */
  private PhoneAuthManager authenticationManager;
  /**
   * Set each time the number screen is shown and never cleared, so it can refer to a screen no
   * longer in the container.
   */
  private PhoneNumberFragment phoneNumberFragment;
  /**
   * Set only when a new code screen is created and never cleared when another screen replaces it.
   */
  private PhoneCodeFragment phoneCodeFragment;
  private HashMap viewCache;
  /**
   * Handed to the manager in onCreateView; its methods run only when the manager invokes them.
   */
  private final PhoneAuthCallback authListener = new PhoneAuthCallback() {
    @Override
    public void onCodeTimeout() {
      if (MainLoginFragment.getPhoneCodeFragment(MainLoginFragment.this) != null) {
        PhoneCodeFragment it = phoneCodeFragment;
        if (it != null) {
          it.onTimeout();
        }
      }
    }

    @Override
    public void onCodeSent() {
      inputHelper.dismissLoadingDialog();
      // Runs resendPhoneCode after every sent code, so the first send opens the code screen and
      // later sends refresh the one already showing.
      MainLoginFragment.triggerResend(MainLoginFragment.this);
    }

    @Override
    public void onVerificationCompleted() {
      // nothing to do
    }

    @Override
    public void onUserIdReceived(String userId) {
      inputHelper.dismissLoadingDialog();
      LoginEventListener loginEventListener = LoginManager.INSTANCE.getListener();
      if (loginEventListener != null) {
        // Success is reported by building a User from the context; no child screen is changed
        // here.
        loginEventListener.onEvent(User.Companion.fromContext(getContext()));
      }
    }

    @Override
    public void onSignInFailed(SignInError errorType, String errorMessage) {
      Intrinsics.checkParameterIsNotNull(errorType, "errorType");
      inputHelper.dismissLoadingDialog();
      // Sign-in errors go to the code screen, because they follow code verification.
      if (MainLoginFragment.getPhoneCodeFragment(MainLoginFragment.this) != null) {
        PhoneCodeFragment it = phoneCodeFragment;
        if (it != null) {
          it.showError(errorType, errorMessage);
        }
      }
    }

    @Override
    public void onVerificationFailed(VerificationError errorType, String errorMessage, String errorDetails) {
      Intrinsics.checkParameterIsNotNull(errorType, "errorType");
      inputHelper.dismissLoadingDialog();
      // Verification errors go to the number screen held in the field, even if the code screen is
      // the one in the container.
      if (MainLoginFragment.getPhoneNumberFragment(MainLoginFragment.this) != null) {
        PhoneNumberFragment it = phoneNumberFragment;
        if (it != null) {
          it.showError(errorType, errorMessage);
        }
      }
      LoginEventListener loginEventListener = LoginManager.INSTANCE.getListener();
      if (loginEventListener != null) {
        // Failures are also passed on to the global listener with both message and details.
        loginEventListener.onCredentials(errorMessage, errorDetails);
      }
    }
  };

  private final void showLoginFragment() {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    // Replace removes whichever child is in the container; plain commit throws if the state has
    // already been saved.
    transaction.replace(R.id.gp__login_layout, LoginFragment.Companion.newInstance(loginConfiguration));
    transaction.commit();
  }

  private final void resendPhoneCode() {
    // Counts as validated on every sent code, including resends.
    OnboardingAnalytics.INSTANCE.trackPhoneNumberValidated();
    // The choice uses the fragment actually in the container, not the field. Example: after a
    // number is submitted the container holds PhoneNumberFragment, so the else branch opens a code
    // screen; a resend later finds PhoneCodeFragment and takes this branch.
    if (getChildFragmentManager().findFragmentById(R.id.gp__login_layout) instanceof PhoneCodeFragment) {
      PhoneCodeFragment it = phoneCodeFragment;
      if (it != null) {
        it.onResend();
      }
      View view = getView();
      if (view != null) {
        String message = getString(R.string.gp__phone_code_resent);
        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.gp__phone_code_resent)");
        ViewUtils.showMessage(view, message);
      }
    } else {
      // A new code fragment is created each time, and the field is updated to point to it. The
      // code can be sent once the app is in the background, after the state was saved.
      phoneCodeFragment = PhoneCodeFragment.factory.newInstance(loginConfiguration);
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      transaction.replace(R.id.gp__login_layout, phoneCodeFragment);
      transaction.commitAllowingStateLoss();
    }
  }

  private final void showPhoneNumberScreen() {
    // A new number screen is created on each call, replacing any earlier one in the field.
    phoneNumberFragment = PhoneNumberFragment.factory.newInstance(loginConfiguration);
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.gp__login_layout, phoneNumberFragment);
    transaction.commit();
  }

  public static final LoadingDialogHelper getInputHelper(MainLoginFragment fragment) {
    return fragment.inputHelper;
  }

  public static final PhoneCodeFragment getPhoneCodeFragment(MainLoginFragment fragment) {
    return fragment.phoneCodeFragment;
  }

  public static final PhoneNumberFragment getPhoneNumberFragment(MainLoginFragment fragment) {
    return fragment.phoneNumberFragment;
  }

  public static final void triggerResend(MainLoginFragment fragment) {
    fragment.resendPhoneCode();
  }

  private final void showProgress() {
    FragmentActivity it = getActivity();
    if (it != null) {
      Intrinsics.checkExpressionValueIsNotNull(it, "it");
      LoadingDialogHelper helper = inputHelper;
      LoginConfiguration configuration = loginConfiguration;
      Integer loadingLayoutId = null;
      // Null when the configuration or its dialog section is missing; the helper then receives a
      // null layout id.
      DialogLoadConfiguration dialogLoadConfiguration = configuration != null ? configuration.getDialogLoadConfiguration() : null;
      if (dialogLoadConfiguration != null) {
        loadingLayoutId = dialogLoadConfiguration.getLayoutId();
      }
      helper.showLoadingDialog(it, loadingLayoutId);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    Object companion = PhoneAuthManager.companion;
    Context context = inflater.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "inflater.context");
    PhoneAuthCallback callback = authListener;
    // A new manager is built each time the view is created, always with the same callback object.
    authenticationManager = new PhoneAuthManager(context, callback);
    Bundle arguments = getArguments();
    // Reads the key that MainLoginFactory.newInstance writes.
    loginConfiguration = arguments != null ? (LoginConfiguration) arguments.getParcelable(".LoginConfiguration") : null;
    return inflater.inflate(R.layout.gp__fragment_main_login, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    LoginConfiguration loginConfiguration = this.loginConfiguration;
    Integer backgroundColor = loginConfiguration != null ? loginConfiguration.getBackgroundResource() : null;
    if (backgroundColor != null) {
      view.setBackgroundResource(backgroundColor.intValue());
    }
    PhoneAuthManager manager = authenticationManager;
    if (manager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("authenticationManager");
      throw null;
    } else {
      // When already signed in, the user is reported at once and no child screen is added, so the
      // container stays empty.
      if (manager.isSignedIn()) {
        LoginEventListener loginEventListener = LoginManager.INSTANCE.getListener();
        if (loginEventListener != null) {
          loginEventListener.onEvent(User.Companion.fromContext(view.getContext()));
        }
      } else {
        showLoginFragment();
      }
    }
  }

  @Override
  public void onLoginClicked() {
    // The number screen is shown before the click is tracked.
    showPhoneNumberScreen();
    OnboardingAnalytics.INSTANCE.trackLoginClicked();
  }

  @Override
  public void onPhoneNumberSubmitted(String phoneNumber) {
    Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
    // The dialog is shown before the send so it covers the wait; onCodeSent or
    // onVerificationFailed closes it.
    showProgress();
    PhoneAuthManager manager = authenticationManager;
    if (manager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("authenticationManager");
      throw null;
    } else {
      manager.sendVerificationCode(phoneNumber);
      OnboardingAnalytics.INSTANCE.trackPhoneNumberEntered();
    }
  }

  @Override
  public void onCodeSubmitted(String phoneCode) {
    Intrinsics.checkParameterIsNotNull(phoneCode, "phoneCode");
    // The dialog covering verification is closed by onUserIdReceived or onSignInFailed.
    showProgress();
    PhoneAuthManager manager = authenticationManager;
    if (manager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("authenticationManager");
      throw null;
    } else {
      manager.verifyCode(phoneCode);
      OnboardingAnalytics.INSTANCE.trackVerificationCodeEntered();
    }
  }

  @Override
  public void onResendRequested() {
    // No loading dialog is shown for a resend; the later onCodeSent still runs resendPhoneCode,
    // which refreshes the code screen and shows the resent message.
    PhoneAuthManager manager = authenticationManager;
    if (manager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("authenticationManager");
      throw null;
    } else {
      manager.resendCode();
      OnboardingAnalytics.INSTANCE.trackPhoneCodeResent();
    }
  }

  @Override
  public void onClose() {
    // Closing the code screen returns to the landing screen, not to the number screen.
    showLoginFragment();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onPhoneNumberClose() {
    OnboardingAnalytics.INSTANCE.trackPhoneNumberBack();
    // Back from the number screen also returns to the landing screen.
    showLoginFragment();
  }

  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  public static final class MainLoginFactory {

    private MainLoginFactory() {}

    public MainLoginFactory(DefaultConstructorMarker marker) {
      this();
    }

    public final MainLoginFragment newInstance(LoginConfiguration configuration) {
      // Unlike LoginFragment's factory, a null configuration is rejected here.
      Intrinsics.checkParameterIsNotNull(configuration, "configuration");
      MainLoginFragment fragment = new MainLoginFragment();
      Bundle bundle = new Bundle();
      // The same configuration object is later passed to each child screen's factory.
      bundle.putParcelable(".LoginConfiguration", configuration);
      fragment.setArguments(bundle);
      return fragment;
    }
  }
}
