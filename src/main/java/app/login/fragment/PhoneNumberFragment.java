/*
 * Shows the screen where a user enters a phone number and picks a country, then hands the
 * formatted number or a close request to a host object. onCreateView reads an optional
 * LoginConfiguration from the arguments and chooses the layout; onViewCreated then binds named
 * views for the title, number field, close and next buttons, legal text and country list. The host
 * is looked up in onAttach and cleared in onDetach. The done action and the next button both go
 * through submitPhoneNumber, which rejects empty input with a message and otherwise combines the
 * text with the selected country through PhoneNumberFormatter before calling the host.
 */
package app.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.auth.phone.R;
import app.auth.onboarding.OnboardingAnalytics;
import app.auth.phone.VerificationError;
import app.ui.EditTextStyler;
import app.ui.InputFragment;
import app.ui.KeyboardUtils;
import app.ui.LegalLinkHelper;
import app.ui.ViewUtils;
import app.login.config.LoginConfiguration;
import app.auth.phone.ui.login.PhoneNumberFormatter;
import app.locale.PhoneCountry;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import io.voodoo.gpauthentication.presentation.login.view.CountryListSpinner;

import java.util.HashMap;

/**
 * Phone number screen.
 */
public final class PhoneNumberFragment extends InputFragment {

    // ===========================================================
    // Fields
    // ===========================================================

    private PhoneNumberListener listener;

    /**
     * Read from the arguments in onCreateView and used by the binders in onViewCreated; null means
     * defaults throughout, and LegalLinkHelper receives it as it is.
     */
    private LoginConfiguration configuration;

    /**
     * Set in bindCountryList; submitPhoneNumber reads its selection at submit time, so no number
     * is sent while it is null.
     */
    private CountryListSpinner countrySpinner;

    private HashMap viewCache;

    // ===========================================================
    // Static
    // ===========================================================

    public static final Factory factory = new Factory();

    // ===========================================================
    // Constructors
    // ===========================================================

    public PhoneNumberFragment() {
        super();
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public View onCreateView(final LayoutInflater inflater,
                  final ViewGroup container,
                  final Bundle savedInstanceState) {
        final Bundle args = getArguments();

        // Arguments are null when the fragment was built without the factory, leaving
        // configuration null and the default layout in use.
        configuration = args != null ? args.<LoginConfiguration>getParcelable(".LoginConfiguration")
                                       : null;

        // Every level is null-checked; for example, a configuration whose phone number view lacks
        // a layout id still falls back to R.layout.gp__fragment_phone_number.
        final int layoutId = configuration != null && configuration.getPhoneNumberView() != null &&
                                     configuration.getPhoneNumberView().getPhoneNumberLayoutId() != null
                                     ? configuration.getPhoneNumberView().getPhoneNumberLayoutId()
                                     : R.layout.gp__fragment_phone_number;

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Listener lookup tries getActivity() and then getParentFragment(); with neither implementing PhoneNumberListener,
        // no submit or close ever reaches a host.
        Object callbackObject = getActivity();

        if (callbackObject == null || !(callbackObject instanceof PhoneNumberListener)) {
            callbackObject = getParentFragment();

            if (callbackObject == null || !(callbackObject instanceof PhoneNumberListener)) {
                return;
            }
        }

        // Kept until onDetach clears it; every callback below reads it and checks for null.
        this.listener = (PhoneNumberListener)callbackObject;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applied only when a background is configured; otherwise the layout's own background
        // stays.
        final Integer background = configuration != null ? configuration.getBackgroundResource() : null;
        if (background != null) {
            view.setBackgroundResource(background);
        }

        // Binders look up views by resource name, so a layout from the configuration must reuse
        // these names.
        bindQuestion(view);
        bindPhoneInput(view);
        bindCloseButton(view);
        bindNextButton(view);
        bindGdprMessage(view);
        bindCountryList(view);
        // Recorded each time the view is created, so a recreated view records the event again.
        OnboardingAnalytics.INSTANCE.trackPhoneNumberShown();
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
        // Clearing the host here stops clicks after detach from reaching an activity or parent
        // that no longer holds this fragment.
        this.listener = null;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void showError(final VerificationError errorType, final String errorMessage) {
        // Nothing is shown while isAdded() is false.
        if (!isAdded()) {
            return;
        }

        // Only the error type chooses the text; the three named types get their own message and
        // any other, null included, gets the technical error. For example, TOO_MANY_REQUESTS shows
        // gp__too_many_request.
        if (errorType == VerificationError.INVALID_PHONE_NUMBER) {
            final View view = getView();
            if (view != null) {
                final String errorString = getString(R.string.gp__invalid_phone_number);
                // The message is anchored to the root view and skipped when there is none.
                ViewUtils.showMessage(view, errorString);
            }
        }
        else if (errorType == VerificationError.TOO_MANY_REQUESTS) {
            final View view = getView();
            if (view != null) {
                final String errorString = getString(R.string.gp__too_many_request);
                ViewUtils.showMessage(view, errorString);
            }
        }
        else if (errorType == VerificationError.NETWORK_ERROR) {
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

    private void bindQuestion(final View view) {
        final String questionText = configuration != null && configuration.getPhoneNumberView() != null
                                            ? configuration.getPhoneNumberView().getTitle()
                                            : null;

        ViewUtils.setTextByName(view, "gp__phone_number_question", questionText);
    }

    private void bindPhoneInput(final View view) {

        // The cast requires the named view to be an EditText; the field is then shared through
        // InputFragment for later getInputField() calls.
        setInputField((EditText)ViewUtils.findViewByName(view, "gp__phone_number_edit_text"));

        final EditText editText = getInputField();

        if (editText != null) {
            // The phone input type brings up a phone keyboard rather than a full text keyboard.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        if (editText != null) {
            // The platform watcher reformats the number as it is typed, inserting separators for
            // the current locale, so the submitted text may hold spaces or dashes besides digits.
            editText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        }

        // Update editText itself
        EditTextStyler.Instance.applyStyle(configuration != null
                                                   ? configuration.getEditTextConfiguration()
                                                   : null,
                                           getInputField(),
                                           configuration != null && configuration.getPhoneNumberView() != null
                                                   ? configuration.getPhoneNumberView().getPhoneNumberHint()
                                                   : null);

        if (editText != null) {
            // Adapts submitPhoneNumber to the Kotlin zero-argument function type that
            // ViewUtils.setOnDoneAction takes.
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
                    submitPhoneNumber();
                }
            }
            // Attached only when the field exists; otherwise only the next button submits.
            ViewUtils.setOnDoneAction(editText, new SubmitOnDone());
        }
    }

    private void bindNextButton(final View view) {
        // Wraps submitPhoneNumber as a one-argument Kotlin function whose invoke casts its
        // argument to View.
        final class SubmitOnClick extends Lambda implements kotlin.jvm.functions.Function1 {
            SubmitOnClick() {
                super(1);
            }

            public final void onClick(final View clicked) {
                submitPhoneNumber();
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
                             "gp__phone_number_next_button",
                             configuration != null && configuration.getPhoneNumberView() != null
                                     ? configuration.getPhoneNumberView().getNextButtonText()
                                     : null,
                             configuration != null && configuration.getPhoneNumberView() != null
                                     ? configuration.getPhoneNumberView().getNextButtonBackgroundResource()
                                     : null,
                             new SubmitOnClick());
    }

    private void bindCloseButton(final View view) {
        final View closeButton = ViewUtils.findViewByName(view, "gp__phone_number_close");

        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    // The keyboard is hidden before the host is told, and even when there is no
                    // host.
                    KeyboardUtils.Instance.hideKeyboard(getActivity(), getInputField());

                    final PhoneNumberListener listener = PhoneNumberFragment.this.listener;
                    if (listener != null) {
                        listener.onPhoneNumberClose();
                    }
                }
            });
        }

    }

    private void bindGdprMessage(final View view) {
        // The result is not null-checked here; the TextView and the configuration both go to
        // LegalLinkHelper as they are.
        final TextView textView = (TextView)ViewUtils.findViewByName(view, "gp__phone_number_gdpr_message");

        LegalLinkHelper.Instance.applyLegalLinks(getActivity(), textView, configuration);
    }

    private void bindCountryList(final View view) {
        // The cast requires the named view to be a CountryListSpinner.
        countrySpinner = (CountryListSpinner)ViewUtils.findViewByName(view, "gp__phone_number_country_list");

        if (countrySpinner != null) {
            // both arguments take their default values (mask 3)
            countrySpinner.updateCountries(null, null);
        }
    }

    private void submitPhoneNumber() {
        final EditText editText = getInputField();
        // A missing field or text gives a null number, which is handled like empty text.
        final Editable text = editText != null ? editText.getText() : null;
        final String phoneNumber = text != null ? text.toString() : null;

        // Only empty text is rejected; a number made only of separators still passes this check.
        if (phoneNumber == null || phoneNumber.length() == 0) {
            final View view = getView();
            if (view != null) {
                final String errorString = getString(R.string.gp__empty_phone_number);
                ViewUtils.showMessage(view, errorString);
            }
        }
        else {
            // With no spinner or no selected country, nothing is sent and no message is shown.
            final PhoneCountry selectedCountry = countrySpinner != null ? countrySpinner.getSelectedCountryInfo() : null;

            if (selectedCountry != null) {
                // The typed text, separators included, goes with the country to
                // PhoneNumberFormatter, and its result, not the raw text, is what the host
                // receives.
                final String formattedPhoneNumber =
                        PhoneNumberFormatter.Instance.formatNumber(phoneNumber, selectedCountry);

                final PhoneNumberListener listener = this.listener;
                if (listener != null) {
                    listener.onPhoneNumberSubmitted(formattedPhoneNumber);
                }
            }
        }
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    public interface PhoneNumberListener {
        void onPhoneNumberSubmitted(final String phoneNumber);

        void onPhoneNumberClose();
    }

    /**
     * The constructor is private, so the static factory field is the only instance and newInstance
     * is the way to build a fragment with its arguments.
     */
    public static final class Factory {

        private Factory() {
        }

        /**
         * Uses the same ".LoginConfiguration" key that onCreateView(inflater, ...) reads.
         */
        public PhoneNumberFragment newInstance(final LoginConfiguration configuration) {
            final PhoneNumberFragment fragment = new PhoneNumberFragment();
            final Bundle args = new Bundle();
            // A null configuration is stored as null, and the fragment then uses its defaults.
            args.putParcelable(".LoginConfiguration", configuration);

            fragment.setArguments(args);

            return fragment;
        }
    }

}
