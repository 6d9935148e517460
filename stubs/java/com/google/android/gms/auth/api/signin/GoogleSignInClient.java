/*
 * Stand-in for Google Sign-In's client (see GoogleSignIn): its sign-in intent opens
 * LocalSignInActivity.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {

    private final Activity activity;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, LocalSignInActivity.class);
    }
}
