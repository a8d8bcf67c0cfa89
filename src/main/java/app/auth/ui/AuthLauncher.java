/*
 * Entry point for the login, user-name and permission screens, and for static authentication
 * helpers. Each start overload passes the instance's FragmentManager and container id, along with
 * its configuration and listener, to the matching launcher. Companion works on the process-wide
 * Firebase session: it offers a blocking ID-token fetch, a one-shot sign-in state listener, a
 * sign-out that also wipes saved phone-auth data, and a signed-in check.
 */
package app.auth.ui;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.auth.phone.AuthPreferences;
import app.auth.phone.PhoneAuthManager;
import app.login.config.LoginConfiguration;
import app.login.config.LoginEventListener;
import app.login.config.LoginManager;
import app.permission.PermissionConfiguration;
import app.permission.PermissionLauncher;
import app.permission.PermissionListener;
import app.username.UserNameConfiguration;
import app.username.UserNameLauncher;
import app.username.UserNameListener;
import app.user.model.User;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutionException;

public final class AuthLauncher {

	public static final AuthLauncher.Companion companion = new AuthLauncher.Companion(null);
	private final FragmentManager fragmentManager;
	/**
	 * Passed unchanged to every launcher, so all three screens use the same container.
	 */
	private final int containerId;

	public AuthLauncher(FragmentManager fragmentManager, int containerId) {
		Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");

		this.fragmentManager = fragmentManager;
		this.containerId = containerId;
	}

	public final void start(LoginConfiguration configuration, LoginEventListener listener) {
		Intrinsics.checkParameterIsNotNull(configuration, "configuration");
		Intrinsics.checkParameterIsNotNull(listener, "listener");

		LoginManager.INSTANCE.show(this.fragmentManager, this.containerId, configuration, listener);
	}

	public final void start(UserNameConfiguration configuration, UserNameListener listener) {
		Intrinsics.checkParameterIsNotNull(configuration, "configuration");
		Intrinsics.checkParameterIsNotNull(listener, "listener");

		UserNameLauncher.INSTANCE.show(this.fragmentManager, this.containerId, configuration, listener);
	}

	public final void start(PermissionConfiguration configuration, PermissionListener listener) {
		Intrinsics.checkParameterIsNotNull(configuration, "configuration");
		Intrinsics.checkParameterIsNotNull(listener, "listener");

		PermissionLauncher.INSTANCE.show(this.fragmentManager, this.containerId, configuration, listener);
	}

	public interface AuthListener {
		void onResult(boolean result);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}

		public final User getAuthService(Context context) {
			Intrinsics.checkParameterIsNotNull(context, "context");

			return User.Companion.fromContext(context);
		}

		/**
		 * Blocks with Tasks.await until the token task finishes, so it must not run on the main
		 * thread, where Tasks.await throws. If the task fails, Tasks.await throws
		 * ExecutionException instead of returning null. Null is returned when nobody is signed in
		 * or when the result holds no token.
		 */
		public final String getIdToken() throws InterruptedException, ExecutionException{
			Task<GetTokenResult> authentication = PhoneAuthManager.companion.getIdTokenTask();
			String result = null;
			if (authentication != null) {
				Tasks.await(authentication);
				if (authentication.isSuccessful()) {
					GetTokenResult tokenResult = authentication.getResult();
					if (tokenResult != null) {
						result = tokenResult.getToken();
					}
				}
			}

			return result;
		}

		public final void addAuthStateListener(AuthListener listener) {
			Intrinsics.checkParameterIsNotNull(listener, "listener");
			// Firebase invokes a new listener once with the current state, and
			// FirebaseAuthStateListener then removes itself. Each call therefore reports a single
			// result that reflects the state at registration time.
			FirebaseAuth.getInstance().addAuthStateListener(new FirebaseAuthStateListener(listener));
		}

		/**
		 * Signs out of Firebase first and then clears all five stored phone-auth values, so a
		 * later verifyCode or resendCode finds nothing saved.
		 */
		public final void signOut(Context context) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			FirebaseAuth.getInstance().signOut();
			AuthPreferences.companion.getOrCreate(context).clearAll();
		}

		public final boolean isSignedIn() {
			FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
			Intrinsics.checkExpressionValueIsNotNull(firebaseAuth, "FirebaseAuth.getInstance()");
			return firebaseAuth.getCurrentUser() != null;
		}
	}
}
