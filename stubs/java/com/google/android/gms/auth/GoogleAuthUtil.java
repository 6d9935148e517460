/*
 * Stand-in for the token part of Google Sign-In (play-services-auth-base), which needs Google Play
 * services: hands out a local token per account and scope, as the Drive client's credential asks.
 * The Drive replacement server (stubs/server) accepts any bearer token.
 */
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("No account");
        }
        return "local-" + accountName + "-" + scope.hashCode();
    }

    public static void clearToken(Context context, String token) {
    }
}
