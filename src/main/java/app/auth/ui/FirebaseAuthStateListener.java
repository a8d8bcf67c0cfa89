package app.auth.ui;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.jvm.internal.Intrinsics;

/**
 * One-shot listener: it removes itself on the first auth state callback and reports whether a user
 * was present.
 */
public final class FirebaseAuthStateListener implements FirebaseAuth.a {

	final AuthLauncher.AuthListener listener;

	@Override
	public void a(FirebaseAuth user) {
		Intrinsics.checkParameterIsNotNull(user, "user");
		// Removed before reporting, so later auth changes never reach this listener.
		FirebaseAuth.getInstance().b(this);
		boolean signedIn;
		if (user.a() != null) {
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
