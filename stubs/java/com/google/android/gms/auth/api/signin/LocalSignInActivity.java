/*
 * Stand-in for Google Sign-In's sign-in screen (see GoogleSignIn): signs in a local account at
 * once, remembers it as the last signed-in account and returns it to the caller.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LocalSignInActivity extends Activity {

    public static final String LOCAL_ACCOUNT = "local@localhost";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences(GoogleSignIn.STORE, Context.MODE_PRIVATE).edit().putString("account", LOCAL_ACCOUNT).apply();
        setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, LOCAL_ACCOUNT));
        finish();
    }
}
