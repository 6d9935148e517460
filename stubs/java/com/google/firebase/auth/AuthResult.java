/*
 * Part of the Firebase Authentication stand-in (see FirebaseAuth): result of sign-in or creation.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
