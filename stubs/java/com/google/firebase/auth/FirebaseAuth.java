/*
 * Stand-in for Firebase Authentication, a sign-in service that can't be had here: a mail → password
 * map for the running application and the signed-in mail. It signs in, creates accounts, answers
 * password-reset requests (no mail is sent), signs out, re-authenticates and deletes accounts, and
 * refuses only what the app's error paths show: an unknown mail, a wrong password, a mail already
 * in use, a failed re-authentication. Results are completed Tasks of play-services-tasks, refusals
 * a FirebaseAuthException with the service's message.
 */
package com.google.firebase.auth;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Context context;
    private final Map<String, String> passwords = new HashMap<>();
    private String signedIn;

    private FirebaseAuth(Context context) {
        this.context = context;
    }

    /** One instance per running application, as the app object is where the accounts live. */
    public static synchronized FirebaseAuth getInstance() {
        Context app = currentApplication();
        if (instance == null || instance.context != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application context", e);
        }
    }

    /** The user id is made from the mail. */
    public FirebaseUser getCurrentUser() {
        return signedIn == null ? null : new FirebaseUser(this, Integer.toHexString(signedIn.hashCode()), signedIn);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!passwords.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthException("There is no user record corresponding to this identifier."));
        }
        if (!passwords.get(email).equals(password)) {
            return Tasks.forException(new FirebaseAuthException("The password is invalid."));
        }
        signedIn = email;
        return Tasks.forResult(null);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (passwords.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthException("The email address is already in use by another account."));
        }
        passwords.put(email, password);
        signedIn = email;
        return Tasks.forResult(null);
    }

    /** No mail leaves this device; the request succeeds for a known account. */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (!passwords.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthException("There is no user record corresponding to this identifier."));
        }
        return Tasks.forResult(null);
    }

    public void signOut() {
        signedIn = null;
    }

    Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        if (!user.getEmail().equals(credential.email) || !credential.password.equals(passwords.get(credential.email))) {
            return Tasks.forException(new FirebaseAuthException("The supplied credentials do not correspond to the signed in user."));
        }
        return Tasks.forResult(null);
    }

    Task<Void> delete(FirebaseUser user) {
        passwords.remove(user.getEmail());
        if (user.getEmail().equals(signedIn)) {
            signedIn = null;
        }
        return Tasks.forResult(null);
    }
}
