/*
 * Reports one sign-in state to an AuthLauncher.AuthListener. On its first event it unregisters
 * itself from FirebaseAuth, then passes true if there is a current user and false otherwise.
 */
package app.auth.ui;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseAuthStateListener implements FirebaseAuth.AuthStateListener {

	final AuthLauncher.AuthListener listener;

	@Override
	public void onAuthStateChanged(FirebaseAuth user) {
		Intrinsics.checkParameterIsNotNull(user, "user");
		// Removed before reporting, so later sign-ins or sign-outs never reach the listener.
		FirebaseAuth.getInstance().removeAuthStateListener(this);
		boolean signedIn;
		if (user.getCurrentUser() != null) {
			signedIn = true;
		} else {
			signedIn = false;
		}

		if (signedIn) {
			this.listener.onResult(true);
		} else {
			this.listener.onResult(false);
		}

	}

	FirebaseAuthStateListener(AuthLauncher.AuthListener listener) {
		this.listener = listener;
	}


}
