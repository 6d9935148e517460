/*
 * Stand-in for Firebase Authentication, a sign-in service that can't be had here. Accounts are
 * kept on this device in SharedPreferences (mail, user id, salted SHA-256 of the password).
 * It signs in, creates accounts, answers password-reset requests (no mail is sent; an unknown
 * mail fails), signs out, re-authenticates and deletes accounts. Results are completed Tasks of
 * play-services-tasks, failures a FirebaseAuthException with the service's message.
 */
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Locale;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Context context;
    private final SharedPreferences accounts;

    private FirebaseAuth(Context context) {
        this.context = context;
        this.accounts = context.getSharedPreferences("firebase_auth_accounts", Context.MODE_PRIVATE);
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

    public FirebaseUser getCurrentUser() {
        String mail = accounts.getString("signed_in", null);
        if (mail == null) {
            return null;
        }
        String[] account = account(mail);
        return account == null ? null : new FirebaseUser(this, account[0], mail);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String[] account = account(email);
        if (account == null) {
            return Tasks.forException(new FirebaseAuthException("There is no user record corresponding to this identifier."));
        }
        if (!account[2].equals(hash(account[1], password))) {
            return Tasks.forException(new FirebaseAuthException("The password is invalid."));
        }
        accounts.edit().putString("signed_in", email).apply();
        return Tasks.forResult(result());
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new FirebaseAuthException("The email address is badly formatted."));
        }
        if (account(email) != null) {
            return Tasks.forException(new FirebaseAuthException("The email address is already in use by another account."));
        }
        if (password == null || password.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("The password must be 6 characters long or more."));
        }
        SecureRandom random = new SecureRandom();
        byte[] saltBytes = new byte[16];
        random.nextBytes(saltBytes);
        byte[] uidBytes = new byte[14];
        random.nextBytes(uidBytes);
        String salt = hex(saltBytes);
        String uid = hex(uidBytes);
        accounts.edit().putString(key(email), uid + "\n" + salt + "\n" + hash(salt, password))
                .putString("signed_in", email).apply();
        return Tasks.forResult(result());
    }

    /** No mail leaves this device; the request succeeds for a known account. */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (account(email) == null) {
            return Tasks.forException(new FirebaseAuthException("There is no user record corresponding to this identifier."));
        }
        return Tasks.forResult(null);
    }

    public void signOut() {
        accounts.edit().remove("signed_in").apply();
    }

    Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        if (!key(user.getEmail()).equals(key(credential.email))) {
            return Tasks.forException(new FirebaseAuthException("The supplied credentials do not correspond to the signed in user."));
        }
        String[] account = account(credential.email);
        if (account == null) {
            return Tasks.forException(new FirebaseAuthException("There is no user record corresponding to this identifier."));
        }
        if (!account[2].equals(hash(account[1], credential.password))) {
            return Tasks.forException(new FirebaseAuthException("The password is invalid."));
        }
        return Tasks.forResult(null);
    }

    Task<Void> delete(FirebaseUser user) {
        if (account(user.getEmail()) == null) {
            return Tasks.forException(new FirebaseAuthException("There is no user record corresponding to this identifier."));
        }
        SharedPreferences.Editor editor = accounts.edit().remove(key(user.getEmail()));
        if (key(user.getEmail()).equals(key(accounts.getString("signed_in", "")))) {
            editor.remove("signed_in");
        }
        editor.apply();
        return Tasks.forResult(null);
    }

    /** uid, salt, password hash; null for an unknown mail. */
    private String[] account(String email) {
        String value = email == null ? null : accounts.getString(key(email), null);
        return value == null ? null : value.split("\n");
    }

    private static String key(String email) {
        return "account:" + email.trim().toLowerCase(Locale.ROOT);
    }

    private static AuthResult result() {
        return new AuthResult() {
        };
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return hex(digest.digest((salt + password).getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
