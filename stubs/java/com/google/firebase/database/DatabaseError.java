/*
 * Part of the Firebase Realtime Database replacement (see FirebaseDatabase). The on-device tree
 * has no access rules, so nothing cancels a listener; the type is there for onCancelled.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
