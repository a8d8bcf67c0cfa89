package app.auth.phone;

import android.content.Context;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.b0;
import com.google.firebase.auth.r;

import d.c.a.d.h.f_2;
import d.c.a.d.h.j_2;
import d.c.a.d.h.l_2;
import d.c.b.i_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Drives Firebase phone sign-in and receives its verification callbacks, keeping phone number and
 * verification ID in AuthPreferences between steps.
 */
public final class PhoneAuthManager extends PhoneAuthProvider.b_2 {

    public static final Companion companion = new Companion(null);
    private final PhoneAuthCallback callback;
    /**
     * Set only in onCodeSent; before that, resending passes null and starts a fresh verification.
     */
    private PhoneAuthProvider.a resendToken;
    private final AuthPreferences storage;
    private final FirebaseAuth auth;

    public PhoneAuthManager(Context context, PhoneAuthCallback callback) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        this.callback = callback;
        this.storage = AuthPreferences.companion.getOrCreate(context);
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(firebaseAuth, "FirebaseAuth.getInstance()");
        this.auth = firebaseAuth;
        Locale locale = Locale.getDefault();
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
        // SMS messages use the device's default language.
        this.auth.a(locale.getLanguage());
    }

    public final boolean isSignedIn() {
        boolean userSignedIn;
        if (this.auth.a() != null) {
            userSignedIn = true;
        } else {
            userSignedIn = false;
        }

        return userSignedIn;
    }

    /**
     * Does nothing if no phone number was saved by sendVerificationCode.
     */
    public final void resendCode() {
        String phoneNumber = this.storage.getPhoneNumber();
        if (phoneNumber != null) {
            // Uses a 60-second timeout like the first send, with callbacks running on the l_2.a
            // executor.
            PhoneAuthProvider.a().a(phoneNumber, 60L, TimeUnit.SECONDS, l_2.a, this, this.resendToken);
        }

    }

    public final void sendVerificationCode(String phoneNumber) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");

        // Saved before the request so failure callbacks and resends can read the number back.
        this.storage.savePhoneNumber(phoneNumber);
        PhoneAuthProvider.a().a(phoneNumber, 60L, TimeUnit.SECONDS, l_2.a, this);
    }

    public final void verifyCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");

        // Without a stored verification ID, meaning no code was sent yet or sign-in already
        // succeeded, the code is dropped silently.
        String verificationId = this.storage.getVerificationId();
        if (verificationId != null) {
            b0 credential = PhoneAuthProvider.getCredential(verificationId, code);
            Intrinsics.checkExpressionValueIsNotNull(credential, "PhoneAuthProvider.getCre\u2026ial(verificationId, code)");
            signInWithCredential(credential);
        }

    }

    private void signInWithCredential(b0 credential) {
        auth.a(credential).a(l_2.a, new d.c.a.d.h.d_2<com.google.firebase.auth.d_2>() {
            @Override
            public final void a(j_2<com.google.firebase.auth.d_2> task) {
                Intrinsics.checkParameterIsNotNull(task, "task");

                boolean successful = task.e();
                String uid = null;
                if (successful) {
                    Log.d("AuthenticationManager", "signInWithCredential:success");
                    com.google.firebase.auth.d_2 result = task.b();
                    r user;
                    if (result != null) {
                        user = result.getUser();
                    } else {
                        user = null;
                    }

                    if (user != null) {
                        uid = user.q();
                    }

                    String userId = uid;
                    j_2<GetTokenResult> tokenTask;
                    if (userId != null) {
                        // Saved before the token request, so the ID is stored even if fetching the
                        // token fails.
                        storage.saveFirebaseId(userId);
                    }

                    if (user != null) {
                        // false reuses a cached token instead of forcing a refresh.
                        tokenTask = user.a(false);
                        if (tokenTask != null) {
                            tokenTask.a(
                                    new f_2<GetTokenResult>() {
                                        @Override
                                        public final void a(GetTokenResult tokenResult) {
                                            Intrinsics.checkExpressionValueIsNotNull(tokenResult, "result");
                                            String token = tokenResult.c();
                                            Log.d("AuthenticationManager", "GetTokenResult received");
                                            // The value passed to onUserIdReceived is the ID
                                            // token, not the uid.
                                            callback.onUserIdReceived(token);
                                        }
                                    }
                            );
                        }
                    }

                    // Cleared right after the token request starts, not when it completes, so
                    // verifyCode cannot reuse a consumed ID.
                    storage.clearVerificationId();
                } else {
                    Log.w("AuthenticationManager", "signInWithCredential:failure", task.a());
                    PhoneAuthCallback failureCallback = callback;
                    Exception error = task.a();
                    SignInError signInError;
                    if (error instanceof com.google.firebase.auth.j_2) {
                        // Exception types are checked in order; anything unmatched becomes OTHER.
                        signInError = SignInError.INVALID_PHONE_CODE;
                    } else if (error instanceof d.c.b.g_2) {
                        signInError = SignInError.NETWORK_ERROR;
                    } else {
                        signInError = SignInError.OTHER;
                    }

                    Exception messageSource = task.a();
                    String message;
                    if (messageSource != null) {
                        message = messageSource.getMessage();
                    } else {
                        message = null;
                    }

                    failureCallback.onSignInFailed(signInError, message);
                    // The stored number is cleared on failure, so resendCode stops working until a
                    // new send.
                    storage.clearPhoneNumber();
                }

            }
        });
    }

    @Override
    public void a(b0 credential) {
        Intrinsics.checkParameterIsNotNull(credential, "credential");


        Log.d("AuthenticationManager", "onVerificationCompleted:" + credential);
        callback.onVerificationCompleted();
        signInWithCredential(credential);
    }

    @Override
    public void a(d.c.b.e_2 exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");

        Log.w("AuthenticationManager", "onVerificationFailed", exception);
        // Reports the stored number, which may be null, so the UI can show the number that failed.
        String phoneNumber = storage.getPhoneNumber();
        VerificationError error;
        if (exception instanceof com.google.firebase.auth.j_2) {
            error = VerificationError.INVALID_PHONE_NUMBER;
        } else if (exception instanceof i_2) {
            error = VerificationError.TOO_MANY_REQUESTS;
        } else if (exception instanceof d.c.b.g_2) {
            error = VerificationError.NETWORK_ERROR;
        } else {
            error = VerificationError.OTHER;
        }

        callback.onVerificationFailed(error, exception.getMessage(), phoneNumber);
    }

    @Override
    public void a(String verificationId) {
        Intrinsics.checkParameterIsNotNull(verificationId, "verificationId");

        super.a(verificationId);
        callback.onCodeTimeout();
    }

    @Override
    public void a(String verificationId, PhoneAuthProvider.a token) {
        Intrinsics.checkParameterIsNotNull(verificationId, "verificationId");
        Intrinsics.checkParameterIsNotNull(token, "token");

        Log.d("AuthenticationManager", "onCodeSent:" + verificationId);
        storage.saveVerificationId(verificationId);
        this.resendToken = token;
        callback.onCodeSent();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null if no user is signed in; otherwise a token task that uses the cache when it
         * can.
         */
        public final j_2<GetTokenResult> getIdTokenTask() {
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(firebaseAuth, "FirebaseAuth.getInstance()");
            r user = firebaseAuth.a();
            return user != null ? user.a(false) : null;
        }
    }
}
