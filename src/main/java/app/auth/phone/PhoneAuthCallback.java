package app.auth.phone;

/**
 * Receives the phone sign-in results from PhoneAuthManager: code sent or timed out, verification
 * completed or failed, sign-in failure, and the token delivered after a successful sign-in.
 */
public interface PhoneAuthCallback {

	void onVerificationCompleted();

	void onCodeSent();

	void onSignInFailed(SignInError error, String message);

	void onUserIdReceived(String userId);

	void onCodeTimeout();

	void onVerificationFailed(VerificationError error, String message, String phoneNumber);
}
