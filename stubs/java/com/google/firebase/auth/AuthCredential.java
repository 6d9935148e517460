/*
 * Part of the Firebase Authentication stand-in (see FirebaseAuth): mail and password to check.
 */
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
