/*
 * Shows the screen where a user types a received numeric code, and hands the code, resend requests
 * and close requests to a host object. onCreateView reads an optional LoginConfiguration from the
 * arguments and picks the layout; onViewCreated then binds each named view, applying the
 * configured title, hint, button text and backgrounds where present. The host is found in onAttach
 * and cleared in onDetach, and every callback checks it for null first. The keyboard's done action
 * and the next button both go through submitCode, which rejects empty input with a message instead
 * of calling the host. showError, onTimeout and onResend are public entry points for reporting
 * outcomes back to this screen.
 */
package app.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.auth.phone.R;
import app.auth.onboarding.OnboardingAnalytics;
import app.auth.phone.SignInError;
import app.ui.EditTextStyler;
import app.ui.InputFragment;
import app.ui.KeyboardUtils;
import app.ui.ViewUtils;
import app.login.config.LoginConfiguration;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

/**
 * Phone code entry screen.
 */
public final class PhoneCodeFragment extends InputFragment {

    // ===========================================================
    // Fields
    // ===========================================================

    private PhoneCodeListener listener;

    /**
     * Read from the fragment arguments in onCreateView(inflater, ...), so it is set before the view-binding
     * onViewCreated(view, ...) runs; null when no arguments or no ".LoginConfiguration" entry were supplied,
     * and every use below falls back to defaults in that case.
     */
    private LoginConfiguration configuration;

    /**
     * Set in bindResendButton; null when the layout has no view named gp__phone_code_resend.
     */
    private TextView resendView;

    private HashMap viewCache;

    // ===========================================================
    // Static
    // ===========================================================

    public static final Factory factory = new Factory();

    // ===========================================================
    // Constructors
    // ===========================================================

    public PhoneCodeFragment() {
        super();
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public View onCreateView(final LayoutInflater inflater,
                  final ViewGroup container,
                  final Bundle savedInstanceState) {
        // Arguments are null when the fragment was built with the plain constructor and no
        // setArguments call, which leaves configuration null and selects the default layout.
        final Bundle args = getArguments();

        configuration = args != null ? args.<LoginConfiguration>getParcelable(".LoginConfiguration")
                                       : null;

        // Each level of the configuration is null-checked before the layout id is read; for
        // example, a configuration whose phone code view has no layout id still yields
        // R.layout.gp__fragment_phone_code.
        final int layoutId = configuration != null && configuration.getPhoneCodeView() != null &&
                                     configuration.getPhoneCodeView().getPhoneCodeLayoutId() != null
                                     ? configuration.getPhoneCodeView().getPhoneCodeLayoutId()
                                     : R.layout.gp__fragment_phone_code;

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The listener is looked up first on getActivity() and then on getParentFragment(); if neither implements
        // PhoneCodeListener the listener stays null and every callback below is silently skipped.
        Object callbackObject = getActivity();

        if (callbackObject == null || !(callbackObject instanceof PhoneCodeListener)) {
            callbackObject = getParentFragment();

            if (callbackObject == null || !(callbackObject instanceof PhoneCodeListener)) {
                return;
            }
        }

        // Kept until onDetach clears it, so a click after detach finds no host and does nothing.
        this.listener = (PhoneCodeListener)callbackObject;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Runs after onCreateView(inflater, ...), so configuration has already been read from the arguments
        // here.
        super.onViewCreated(view, savedInstanceState);

        // The background is applied only when one is configured; otherwise the layout's own
        // background stays.
        final Integer background = configuration != null ? configuration.getBackgroundResource() : null;
        if (background != null) {
            view.setBackgroundResource(background);
        }

        // Views are looked up by resource name, so a custom layout from the configuration must
        // reuse these names; binders that null-check skip a view that cannot be found.
        bindQuestion(view);
        bindCodeInput(view);
        bindCloseButton(view);
        bindNextButton(view);
        bindResendButton(view);
        // Recorded each time the view is created, so a recreated view records the event again.
        OnboardingAnalytics.INSTANCE.trackPhoneCodeShown();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host here keeps the fragment from calling into an activity or parent it is
        // no longer attached to.
        this.listener = null;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void showError(final SignInError errorType, final String errorMessage) {
        // Errors are dropped while isAdded() is false, so a late result never touches a fragment that
        // cannot show it.
        if (!isAdded()) {
            return;
        }

        // Only the error type picks the message; any type other than the two named ones, null
        // included, falls through to the technical error text. For example, NETWORK_ERROR shows
        // gp__network_error.
        if (errorType == SignInError.INVALID_PHONE_CODE) {
            final View view = getView();
            if (view != null) {
                final String errorString = getString(R.string.gp__invalid_code);
                // The message is anchored to the root view; with no view, nothing is shown.
                ViewUtils.showMessage(view, errorString);
            }
        }
        else if (errorType == SignInError.NETWORK_ERROR) {
            final View view = getView();
            if (view != null) {
                final String errorString = getString(R.string.gp__network_error);
                ViewUtils.showMessage(view, errorString);
            }
        }
        else {
            final View view = getView();
            if (view != null) {
                final String errorString = getString(R.string.gp__technical_error);
                ViewUtils.showMessage(view, errorString);
            }
        }
    }

    public void onTimeout() {
        if (!isAdded()) {
            return;
        }

        // Unlike showError, the timeout message is anchored to the code field rather than the root
        // view, and is skipped if the field was never found.
        final EditText editText = getInputField();

        if (editText != null) {
            final String errorString = getString(R.string.gp__code_time_out_error);
            ViewUtils.showMessage(editText, errorString);
        }

        // The keyboard is hidden even when the field is missing.
        hideKeyboardAfterLayout();
    }

    public void onResend() {
        // Only hides the keyboard; the resend itself is requested through the resend label's click
        // handler.
        hideKeyboardAfterLayout();
    }

    private void bindQuestion(final View view) {
        final String questionText = configuration != null && configuration.getPhoneCodeView() != null
                                            ? configuration.getPhoneCodeView().getTitle()
                                            : null;

        // With no configuration or no phone code view, null is passed as the title.
        ViewUtils.setTextByName(view, "gp__phone_code_question", questionText);
    }

    private void bindCodeInput(final View view) {

        // The field becomes the InputFragment input field that every later getInputField() call
        // reads; the cast requires the named view to be an EditText.
        setInputField((EditText)ViewUtils.findViewByName(view, "gp__phone_code_edit_text"));

        final EditText editText = getInputField();

        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence charSequence,
                                              final int i,
                                              final int i1,
                                              final int i2) {

                }

                @Override
                public void onTextChanged(final CharSequence charSequence,
                                          final int i,
                                          final int i1,
                                          final int i2) {
                    // Letter spacing widens to 0.7 em once any digit is present and resets to 0
                    // when the field is empty, so the hint, shown only while the field is empty,
                    // keeps normal spacing.
                    if (charSequence == null || charSequence.length() == 0) {
                        final EditText editText = PhoneCodeFragment.this.getInputField();
                        if (editText != null) {
                            editText.setLetterSpacing(0.0f);
                        }
                    }
                    else {
                        final EditText editText = PhoneCodeFragment.this.getInputField();
                        if (editText != null) {
                            editText.setLetterSpacing(0.7f);
                        }
                    }
                }

                @Override
                public void afterTextChanged(final Editable editable) {

                }
            });
        }

        if (editText != null) {
            // The number class with the password variation gives a numeric keyboard and masks the
            // entered digits.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER |
                                          InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }

        // Update editText itself
        EditTextStyler.Instance.applyStyle(configuration != null
                                                   ? configuration.getEditTextConfiguration()
                                                   : null,
                                           getInputField(),
                                           configuration != null && configuration.getPhoneCodeView() != null
                                                   ? configuration.getPhoneCodeView().getPhoneCodeHint()
                                                   : null);

        if (editText != null) {
            // Adapts submitCode to the Kotlin zero-argument function type that
            // ViewUtils.setOnDoneAction takes, returning Unit as a Kotlin Unit-returning function
            // must.
            final class SubmitOnDone extends Lambda implements kotlin.jvm.functions.Function0 {
                SubmitOnDone() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    onDone();
                    return Unit.INSTANCE;
                }

                public final void onDone() {
                    submitCode();
                }
            }
            // The done action is attached only when the field exists, so a layout without the
            // field relies on the next button alone.
            ViewUtils.setOnDoneAction(editText, new SubmitOnDone());
        }
    }

    private void bindNextButton(final View view) {
        // Wraps submitCode as a one-argument Kotlin function; invoke casts its argument to View,
        // so callers must pass the clicked view.
        final class SubmitOnClick extends Lambda implements kotlin.jvm.functions.Function1 {
            SubmitOnClick() {
                super(1);
            }

            public final void onClick(final View clicked) {
                submitCode();
            }

            @Override
            public Object invoke(final Object o) {
                onClick((View)o);
                return Unit.INSTANCE;
            }
        }

        // Configured text and background are passed as null when absent, leaving the choice to
        // ViewUtils.setupButton.
        ViewUtils.setupButton(view,
                             "gp__phone_code_next_button",
                             configuration != null && configuration.getPhoneCodeView() != null
                                     ? configuration.getPhoneCodeView().getNextButtonText()
                                     : null,
                             configuration != null && configuration.getPhoneCodeView() != null
                                     ? configuration.getPhoneCodeView().getNextButtonBackgroundResource()
                                     : null,
                             new SubmitOnClick());
    }

    private void bindResendButton(final View view) {
        // The cast requires the named view to be a TextView.
        resendView = (TextView)ViewUtils.findViewByName(view, "gp__phone_code_resend");

        if (resendView != null) {
            // The label always comes from this string resource; the configuration does not change
            // it.
            resendView.setText(R.string.gp__resend_the_code_label);
        }

        if (resendView != null) {
            resendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The listener is copied to a local before the null check so the check and the
                    // call see the same value.
                    final PhoneCodeListener listener = PhoneCodeFragment.this.listener;
                    if (listener != null) {
                        listener.onResendRequested();
                    }
                }
            });
        }
    }

    private void bindCloseButton(final View view) {
        final View closeButton = ViewUtils.findViewByName(view, "gp__phone_code_close");

        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The keyboard is hidden before the host is told, and even when there is no
                    // host.
                    KeyboardUtils.Instance.hideKeyboard(getActivity(), getInputField());

                    final PhoneCodeListener listener = PhoneCodeFragment.this.listener;
                    if (listener != null) {
                        listener.onClose();
                    }
                }
            });
        }

    }

    private void submitCode() {
        final EditText editText = getInputField();
        // Each step tolerates null: a missing field gives a null code, which is treated like empty
        // text.
        final Editable text = editText != null ? editText.getText() : null;
        final String code = text != null ? text.toString() : null;

        // Only empty text is rejected; for example, a code of a single space has length 1 and is
        // sent to the host unchanged.
        if (code == null || code.length() == 0) {
            final View view = getView();
            if (view != null) {
                final String errorString = getString(R.string.gp__empty_code);
                ViewUtils.showMessage(view, errorString);
            }
        }
        else {
            // With no host, a non-empty code is dropped without a message.
            final PhoneCodeListener listener = this.listener;
            if (listener != null) {
                listener.onCodeSubmitted(code);
            }
        }
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    public interface PhoneCodeListener {
        void onClose();

        void onCodeSubmitted(final String code);

        void onResendRequested();
    }

    /**
     * The constructor is private, so the static factory field is the only instance and newInstance
     * is the way to build a fragment with its arguments.
     */
    public static final class Factory {

        private Factory() {
        }

        /**
         * The configuration is stored under ".LoginConfiguration", the same key that onCreateView(inflater,
         * ...) reads back; the two must match or the fragment falls back to its defaults.
         */
        public PhoneCodeFragment newInstance(final LoginConfiguration configuration) {
            final PhoneCodeFragment fragment = new PhoneCodeFragment();
            final Bundle args = new Bundle();
            // A null configuration is stored as null, which onCreateView reads back as null, and
            // the fragment then uses its defaults.
            args.putParcelable(".LoginConfiguration", configuration);

            // Android keeps fragment arguments across recreation, so the configuration is restored
            // with them rather than lost like an ordinary field.
            fragment.setArguments(args);

            return fragment;
        }
    }
}
