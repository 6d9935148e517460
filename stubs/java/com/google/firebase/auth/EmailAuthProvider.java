/*
 * Part of the Firebase Authentication stand-in (see FirebaseAuth): builds a mail/password credential.
 */
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(email, password);
    }
}
