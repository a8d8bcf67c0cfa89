package app.auth.phone;

/**
 * Sign-in failure kinds; anything not matched to a specific type becomes OTHER.
 */
public enum SignInError {
	INVALID_PHONE_CODE,
	NETWORK_ERROR,
	OTHER;
}
