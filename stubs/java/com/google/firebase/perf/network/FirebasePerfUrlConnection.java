/*
 * Stand-in for Firebase Performance's URL instrumentation (not served): it measures nothing and
 * hands the connection back unchanged.
 */
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
