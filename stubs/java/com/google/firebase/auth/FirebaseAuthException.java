/*
 * Part of the Firebase Authentication stand-in (see FirebaseAuth): a failed request with the
 * service's error code (e.g. ERROR_WRONG_PASSWORD).
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
