/*
 * Part of the Firebase Authentication stand-in (see FirebaseAuth): a failed request with the
 * service's message (e.g. "The password is invalid.").
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    public FirebaseAuthException(String message) {
        super(message);
    }
}
