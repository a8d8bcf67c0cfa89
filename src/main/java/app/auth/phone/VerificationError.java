package app.auth.phone;

public enum VerificationError {
	INVALID_PHONE_NUMBER,
	TOO_MANY_REQUESTS,
	/**
	 * TIME_OUT is never produced by PhoneAuthManager; timeouts come in through onCodeTimeout.
	 */
	TIME_OUT,
	NETWORK_ERROR,
	OTHER;
}
