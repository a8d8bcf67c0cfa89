package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Stand-in for Firebase Auth's error for an invalid phone number or code. */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        // The error code is dropped, whereas Firebase Auth keeps it for getErrorCode().
        super(message);
    }
}
