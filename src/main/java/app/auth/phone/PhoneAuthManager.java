/*
 * Drives Firebase phone-number sign-in and reports each outcome to a PhoneAuthCallback.
 * sendVerificationCode saves the number and starts verification with this object as Firebase's
 * callbacks. onCodeSent stores the verification id and the resend token, and verifyCode later
 * combines that id with the user's code. Alternatively, Firebase may finish verification itself
 * through onVerificationCompleted. Both routes end in signInWithCredential, which saves the uid,
 * clears the verification id and fetches an ID token for the callback.
 */
package app.auth.phone;

import android.content.Context;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseNetworkException;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseTooManyRequestsException;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class PhoneAuthManager extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {

    public static final Companion companion = new Companion(null);
    private final PhoneAuthCallback callback;
    /**
     * Set only by onCodeSent. It is null until a code has been sent through this instance, and
     * resendCode passes it to Firebase to force a new SMS.
     */
    private PhoneAuthProvider.ForceResendingToken resendToken;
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
        // Uses the device language, for example "en" for an English locale, as Firebase's language
        // code for the verification SMS.
        this.auth.setLanguageCode(locale.getLanguage());
    }

    public final boolean isSignedIn() {
        boolean userSignedIn;
        if (this.auth.getCurrentUser() != null) {
            userSignedIn = true;
        } else {
            userSignedIn = false;
        }

        return userSignedIn;
    }

    /**
     * Reads the number from storage, so the code goes to the last number given to
     * sendVerificationCode, possibly by an earlier instance. If no number is saved, nothing
     * happens. The same 60-second timeout applies.
     */
    public final void resendCode() {
        String phoneNumber = this.storage.getPhoneNumber();
        if (phoneNumber != null) {
            PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60L, TimeUnit.SECONDS, TaskExecutors.MAIN_THREAD, this, this.resendToken);
        }

    }

    /**
     * The number is saved before the request so that onVerificationFailed and resendCode can read
     * it later. The 60 seconds is the window for automatic code retrieval; when it ends, Firebase
     * calls onCodeAutoRetrievalTimeOut.
     */
    public final void sendVerificationCode(String phoneNumber) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");

        this.storage.savePhoneNumber(phoneNumber);
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60L, TimeUnit.SECONDS, TaskExecutors.MAIN_THREAD, this);
    }

    /**
     * Needs the verification id saved by onCodeSent. If no id is stored, or a successful sign-in
     * has already cleared it, the code is dropped and no callback fires.
     */
    public final void verifyCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");

        String verificationId = this.storage.getVerificationId();
        if (verificationId != null) {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            Intrinsics.checkExpressionValueIsNotNull(credential, "PhoneAuthProvider.getCre\u2026ial(verificationId, code)");
            signInWithCredential(credential);
        }

    }

    private void signInWithCredential(PhoneAuthCredential credential) {
        auth.signInWithCredential(credential).addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<AuthResult>() {
            @Override
            public final void onComplete(Task<AuthResult> task) {
                Intrinsics.checkParameterIsNotNull(task, "task");

                boolean successful = task.isSuccessful();
                String uid = null;
                if (successful) {
                    Log.d("AuthenticationManager", "signInWithCredential:success");
                    AuthResult result = task.getResult();
                    FirebaseUser user;
                    if (result != null) {
                        user = result.getUser();
                    } else {
                        user = null;
                    }

                    if (user != null) {
                        uid = user.getUid();
                    }

                    String userId = uid;
                    Task<GetTokenResult> tokenTask;
                    if (userId != null) {
                        storage.saveFirebaseId(userId);
                    }

                    if (user != null) {
                        tokenTask = user.getIdToken(false);
                        if (tokenTask != null) {
                            tokenTask.addOnSuccessListener(
                                    new OnSuccessListener<GetTokenResult>() {
                                        @Override
                                        public final void onSuccess(GetTokenResult tokenResult) {
                                            Intrinsics.checkExpressionValueIsNotNull(tokenResult, "result");
                                            String token = tokenResult.getToken();
                                            Log.d("AuthenticationManager", "GetTokenResult received");
                                            // The callback receives the ID token, not the uid
                                            // saved above.
                                            callback.onUserIdReceived(token);
                                        }
                                    }
                            ).addOnFailureListener(
                                    new OnFailureListener() {
                                        @Override
                                        public final void onFailure(Exception error) {
                                            // Without a token the sign-in failed, and the code
                                            // screen waiting for it is told so.
                                            callback.onSignInFailed(error instanceof FirebaseNetworkException ? SignInError.NETWORK_ERROR : SignInError.OTHER, error.getMessage());
                                        }
                                    }
                            );
                        }
                    }

                    // Cleared as soon as the token request has been started, not when it finishes,
                    // so a later verifyCode call does nothing even if the token fetch then fails.
                    storage.clearVerificationId();
                } else {
                    Log.w("AuthenticationManager", "signInWithCredential:failure", task.getException());
                    PhoneAuthCallback failureCallback = callback;
                    Exception error = task.getException();
                    SignInError signInError;
                    // An invalid verification code raises FirebaseAuthInvalidCredentialsException,
                    // which maps to INVALID_PHONE_CODE. A lost connection maps to NETWORK_ERROR.
                    // Any other exception, including a null one, maps to OTHER.
                    if (error instanceof FirebaseAuthInvalidCredentialsException) {
                        signInError = SignInError.INVALID_PHONE_CODE;
                    } else if (error instanceof FirebaseNetworkException) {
                        signInError = SignInError.NETWORK_ERROR;
                    } else {
                        signInError = SignInError.OTHER;
                    }

                    Exception messageSource = task.getException();
                    String message;
                    if (messageSource != null) {
                        message = messageSource.getMessage();
                    } else {
                        message = null;
                    }

                    failureCallback.onSignInFailed(signInError, message);
                }

            }
        });
    }

    /**
     * Firebase calls this when it verifies the number without the user typing the code, for
     * example by instant verification or an auto-retrieved SMS. The callback is told first, and
     * sign-in then proceeds as it does for verifyCode.
     */
    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        Intrinsics.checkParameterIsNotNull(credential, "credential");


        Log.d("AuthenticationManager", "onVerificationCompleted:" + credential);
        callback.onVerificationCompleted();
        signInWithCredential(credential);
    }

    @Override
    public void onVerificationFailed(FirebaseException exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");

        Log.w("AuthenticationManager", "onVerificationFailed", exception);
        // The exception does not carry the number, so it is read from storage; it is the number
        // last saved by sendVerificationCode.
        String phoneNumber = storage.getPhoneNumber();
        VerificationError error;
        // A number that Firebase rejects as malformed maps to INVALID_PHONE_NUMBER, and a rate
        // limit maps to TOO_MANY_REQUESTS. This method never produces TIME_OUT; timeouts are
        // reported through onCodeTimeout instead.
        if (exception instanceof FirebaseAuthInvalidCredentialsException) {
            error = VerificationError.INVALID_PHONE_NUMBER;
        } else if (exception instanceof FirebaseTooManyRequestsException) {
            error = VerificationError.TOO_MANY_REQUESTS;
        } else if (exception instanceof FirebaseNetworkException) {
            error = VerificationError.NETWORK_ERROR;
        } else {
            error = VerificationError.OTHER;
        }

        callback.onVerificationFailed(error, exception.getMessage(), phoneNumber);
    }

    @Override
    public void onCodeAutoRetrievalTimeOut(String verificationId) {
        Intrinsics.checkParameterIsNotNull(verificationId, "verificationId");

        super.onCodeAutoRetrievalTimeOut(verificationId);
        // The stored verification id is left in place, so the user can still type the code and
        // call verifyCode after the timeout.
        callback.onCodeTimeout();
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        Intrinsics.checkParameterIsNotNull(verificationId, "verificationId");
        Intrinsics.checkParameterIsNotNull(token, "token");

        Log.d("AuthenticationManager", "onCodeSent:" + verificationId);
        // The id is persisted rather than held in a field, so verifyCode still works if a new
        // PhoneAuthManager is created before the user enters the code.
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
         * Returns null when nobody is signed in. Otherwise it returns a token task without forced
         * refresh, which the caller must wait on or listen to.
         */
        public final Task<GetTokenResult> getIdTokenTask() {
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(firebaseAuth, "FirebaseAuth.getInstance()");
            FirebaseUser user = firebaseAuth.getCurrentUser();
            return user != null ? user.getIdToken(false) : null;
        }
    }
}
