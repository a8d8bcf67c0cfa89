package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Auth (a sign-in service, not served here): phone sign-in in this process.
 * PhoneAuthProvider "sends" codes; a verified code signs in the user of that phone number.
 */
public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FirebaseUser currentUser;
    private String languageCode;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void setLanguageCode(String languageCode) {
        // Stored but never read here, whereas Firebase Auth uses it as the language of the SMS it
        // sends.
        this.languageCode = languageCode;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The listener is called with the current state, then on each sign-in and sign-out. */
    public synchronized void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(() -> listener.onAuthStateChanged(this));
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void signOut() {
        setCurrentUser(null);
    }

    /** Succeeds when the credential's code is the one sent for its verification. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String phoneNumber = PhoneAuthProvider.getInstance().verify(credential);
        if (phoneNumber == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The verification code is invalid"));
        }
        FirebaseUser user = new FirebaseUser(phoneNumber);
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult(user));
    }

    private void setCurrentUser(FirebaseUser user) {
        List<AuthStateListener> toCall;
        synchronized (this) {
            currentUser = user;
            toCall = new ArrayList<>(listeners);
        }
        for (AuthStateListener listener : toCall) {
            mainHandler.post(() -> listener.onAuthStateChanged(this));
        }
    }
}
