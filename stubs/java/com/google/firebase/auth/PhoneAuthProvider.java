/*
 * Codes are checked against this process's memory, whereas Firebase checks them on its servers.
 * verify removes a matched verification, so each code signs in only once.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Firebase Auth's phone provider. Instead of an SMS, the code is written to the log
 * (tag "SMS") and kept for lastSentCode(). A number that is not E.164 fails as invalid; more than
 * MAX_CODES codes for one number fail as too many requests.
 */
public final class PhoneAuthProvider {
    static final int MAX_CODES = 5;
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> verifications = new HashMap<>();
    private final Map<String, Integer> codesSent = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String lastSentCode;

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }

    public static final class ForceResendingToken {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Executor executor,
            OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, executor, callbacks, null);
    }

    /**
     * The resending token is ignored and each call issues a fresh code, whereas Firebase uses the
     * token to resend the SMS to the same number.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Executor executor,
            OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        if (phoneNumber == null || !phoneNumber.matches("\\+[1-9]\\d{6,14}")) {
            executor.execute(() -> callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", "The phone number is invalid")));
            return;
        }
        String verificationId;
        String code;
        synchronized (this) {
            int sent = codesSent.containsKey(phoneNumber) ? codesSent.get(phoneNumber) : 0;
            if (sent >= MAX_CODES) {
                executor.execute(() -> callbacks.onVerificationFailed(
                        new FirebaseTooManyRequestsException("Too many codes requested for this number")));
                return;
            }
            codesSent.put(phoneNumber, sent + 1);
            code = String.format(Locale.US, "%06d", random.nextInt(1000000));
            verificationId = Long.toHexString(random.nextLong());
            verifications.put(verificationId, new String[]{phoneNumber, code});
            lastSentCode = code;
        }
        Log.i("SMS", "Code for " + phoneNumber + ": " + code);
        // onVerificationCompleted is never called here, whereas Firebase calls it on instant
        // verification or SMS auto-retrieval.
        executor.execute(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
        mainHandler.postDelayed(() -> executor.execute(() -> callbacks.onCodeAutoRetrievalTimeOut(verificationId)),
                unit.toMillis(timeout));
    }

    /** The last code "sent by SMS", as the user reads it. */
    public synchronized String lastSentCode() {
        return lastSentCode;
    }

    /** The phone number the credential's code was sent to, or null when the code is wrong. */
    synchronized String verify(PhoneAuthCredential credential) {
        String[] verification = verifications.get(credential.verificationId);
        if (verification == null || !verification[1].equals(credential.code)) {
            return null;
        }
        verifications.remove(credential.verificationId);
        return verification[0];
    }
}
