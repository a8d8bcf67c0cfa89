/*
 * Reports each onboarding step as a named event through the shared Analytics instance: the login
 * click, the name, picture, phone-number and code screens, and the actions taken on them. Every
 * method sends an empty JSONObject, so no event carries properties. The private constructor leaves
 * INSTANCE as the only way to reach these methods. Nothing here checks that the steps arrive in
 * order; the caller decides the sequence.
 */
package app.auth.onboarding;

import analytics.core.Analytics;

import org.json.JSONObject;

public final class OnboardingAnalytics {

	public static final OnboardingAnalytics INSTANCE = new OnboardingAnalytics();

	public final void trackLoginClicked() {
		// An empty object is passed instead of null, so trackEvent always receives a properties
		// argument.
		JSONObject args = new JSONObject();
		Analytics.getInstance().trackEvent("onboarding_login_clicked", args);
	}


	/**
	 * Only the string passed to trackEvent is sent. The event name ends in "showed" even though
	 * the method says Shown.
	 */
	public final void trackUserNameShown() {
		JSONObject args = new JSONObject();
		Analytics.getInstance().trackEvent("onboarding_user_name_showed", args);
	}

	public final void trackNameEntered() {
		JSONObject args = new JSONObject();
		Analytics.getInstance().trackEvent("onboarding_name_entered", args);
	}

	public final void trackUserPictureShown() {
		JSONObject args = new JSONObject();
		Analytics.getInstance().trackEvent("onboarding_user_picture_showed", args);
	}

	public final void trackProfilePictureEntered() {
		JSONObject args = new JSONObject();
		Analytics.getInstance().trackEvent("onboarding_profile_picture_entered", args);
	}

	public final void trackProfilePictureSelected() {
		JSONObject args = new JSONObject();
		Analytics.getInstance().trackEvent("onboarding_profile_picture_selected", args);
	}

	public final void trackPhoneNumberShown() {
		JSONObject args = new JSONObject();
		Analytics.getInstance().trackEvent("onboarding_phone_number_showed", args);
	}

	public final void trackPhoneNumberBack() {
		JSONObject args = new JSONObject();
		Analytics.getInstance().trackEvent("onboarding_phone_number_back", args);
	}

	public final void trackPhoneNumberEntered() {
		JSONObject args = new JSONObject();
		Analytics.getInstance().trackEvent("onboarding_phone_number_entered", args);
	}

	public final void trackPhoneNumberValidated() {
		JSONObject args = new JSONObject();
		Analytics.getInstance().trackEvent("onboarding_phone_number_validated", args);
	}

	public final void trackPhoneCodeShown() {
		JSONObject args = new JSONObject();
		Analytics.getInstance().trackEvent("onboarding_phone_code_showed", args);
	}

	public final void trackVerificationCodeEntered() {
		JSONObject args = new JSONObject();
		Analytics.getInstance().trackEvent("onboarding_verification_code_entered", args);
	}

	public final void trackPhoneCodeResent() {
		JSONObject args = new JSONObject();
		// The event is named "resend" even though the method reports a code that has already been
		// resent.
		Analytics.getInstance().trackEvent("onboarding_phone_code_resend", args);
	}

	private OnboardingAnalytics() {
	}
}
