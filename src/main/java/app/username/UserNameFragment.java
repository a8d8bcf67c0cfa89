/*
 * Shows a screen that asks for a user name, set up by a UserNameConfiguration read from its
 * arguments. onCreateView loads the configuration and inflates its layout or the default one.
 * onViewCreated then fills in the question, styles the input field, and wires both the keyboard's
 * done action and the next button to one submit routine. Submitting rejects an empty name, or one
 * shorter than three characters, with a message. Otherwise it saves the name in AuthPreferences,
 * notifies the listener held by UserNameLauncher with a User built from the context, hides the
 * keyboard and records analytics.
 */
package app.username;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.auth.onboarding.OnboardingAnalytics;
import app.auth.phone.AuthPreferences;
import app.auth.ui.R;
import app.ui.EditTextConfiguration;
import app.ui.EditTextStyler;
import app.ui.InputFragment;
import app.ui.KeyboardUtils;
import app.ui.ViewUtils;
import app.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class UserNameFragment extends InputFragment {
    public static final Companion companion = new Companion(null);
    /**
     * Null when the fragment has no arguments or the key is absent; every use checks for null
     * first.
     */
    private UserNameConfiguration configuration;
    private HashMap viewCache;

    /**
     * Reads the current text and validates it, then either shows an error or saves the name; the
     * done action and the next button both call it.
     */
    private final void submitUserName() {
        View view = getView();
        EditText inputField = getInputField();
        Editable text = inputField != null ? inputField.getText() : null;
        String userName = text != null ? text.toString() : null;
        String message;
        String expression;
        // A missing input field also gives a null name and lands here, just like empty text.
        if (userName == null || userName.length() == 0) {
            // Without a view there is nowhere to show the message, so the error is dropped without
            // any feedback.
            if (view == null) {
                return;
            }
            message = getString(R.string.gp__empty_user_name);
            expression = "getString(R.string.gp__empty_user_name)";
        } else if (userName.length() < 3) {
            if (view == null) {
                return;
            }
            message = getString(R.string.gp__user_name_too_small);
            expression = "getString(R.string.gp__user_name_too_small)";
        } else {
            // Without a context the name is neither saved nor reported to the listener, but the
            // keyboard is still hidden and the entry still tracked.
            Context context = inputField != null ? inputField.getContext() : null;
            if (context != null) {
                AuthPreferences.companion.getOrCreate(context).saveUserName(userName);
                // This is the listener UserNameLauncher.show stored last; if none is set, the name
                // is saved without anyone being notified.
                UserNameListener listener = UserNameLauncher.INSTANCE.getListener();
                if (listener != null) {
                    // The save above runs before the listener is called, so the callback comes
                    // after the name is stored.
                    listener.onUserNameSaved(User.Companion.fromContext(context));
                }
            }
            KeyboardUtils.Instance.hideKeyboard(getActivity(), view);
            OnboardingAnalytics.INSTANCE.trackNameEntered();
            return;
        }
        // Only the two error branches reach this point, and each has set both message and
        // expression.
        Intrinsics.checkExpressionValueIsNotNull(message, expression);
        ViewUtils.showMessage(view, message);
    }

    private final void setupEditText(View view) {
        // The field is looked up by resource name, so a custom layout from the configuration needs
        // a view with this name.
        setInputField((EditText) ViewUtils.findViewByName(view, "gp__user_name_edit_text"));
        EditTextStyler editTextStyler = EditTextStyler.Instance;
        String hint = null;
        EditTextConfiguration validator = this.configuration != null ? this.configuration.getValidator() : null;
        EditText inputField = getInputField();
        if (this.configuration != null) {
            hint = this.configuration.getHint();
        }
        // Validator and hint may both be null when no configuration is present.
        editTextStyler.applyStyle(validator, inputField, hint);
        if (inputField != null) {
            // Submits the user name when the keyboard's done action fires.
            final class SubmitAction extends Lambda implements Function0 {
                SubmitAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    submit();
                    return Unit.INSTANCE;
                }

                public final void submit() {
                    submitUserName();
                }
            }
            ViewUtils.setOnDoneAction(inputField, new SubmitAction());
        }
    }

    private final void setupNextButton(View view) {
        String nextButtonText = this.configuration != null ? this.configuration.getNextButtonText() : null;
        Integer nextButtonColor = this.configuration != null ? this.configuration.getNextButtonColor() : null;
        // Submits the user name when the next button is clicked.
        final class SubmitClick extends Lambda implements Function1 {
            SubmitClick() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                submitUserName();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        // The button is also found by name, and its text and color may be null.
        ViewUtils.setupButton(view, "gp__user_name_next_button", nextButtonText, nextButtonColor, new SubmitClick());
    }

    private final void setupQuestion(View view) {
        ViewUtils.setTextByName(view, "gp__user_name_question", this.configuration != null ? this.configuration.getQuestionText() : null);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        UserNameConfiguration userNameConfiguration;
        Bundle arguments = getArguments();
        Integer layoutResId = null;
        if (arguments != null) {
            // The key must match the one Companion.create uses.
            userNameConfiguration = (UserNameConfiguration) arguments.getParcelable(".UserNameConfigurationKey");
        } else {
            userNameConfiguration = null;
        }
        this.configuration = userNameConfiguration;
        if (this.configuration != null) {
            layoutResId = userNameConfiguration.getLayoutResId();
        }
        // A null configuration or layout id falls back to the default layout; attachToRoot is
        // false because the fragment system attaches the returned view itself.
        return layoutInflater.inflate(layoutResId != null ? layoutResId : R.layout.gp__fragment_user_name, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        setupQuestion(view);
        setupEditText(view);
        setupNextButton(view);
        // Tracked only after the question, input field and button are set up.
        OnboardingAnalytics.INSTANCE.trackUserNameShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Puts the configuration into the arguments Bundle so it stays with the fragment and is
         * read back in onCreateView.
         */
        public final UserNameFragment create(UserNameConfiguration userNameConfiguration) {
            Intrinsics.checkParameterIsNotNull(userNameConfiguration, "configuration");
            UserNameFragment userNameFragment = new UserNameFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(".UserNameConfigurationKey", userNameConfiguration);
            userNameFragment.setArguments(bundle);
            return userNameFragment;
        }
    }
}
