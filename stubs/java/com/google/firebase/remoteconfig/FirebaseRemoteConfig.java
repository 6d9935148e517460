/*
 * Stand-in for Firebase Remote Config (the config service can't be had here). It never fetches:
 * it answers with the app's default values for the keys the app reads (the rewarded-ad offer),
 * and like Remote Config with "" / 0 for any other key.
 */
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();

    private FirebaseRemoteConfig() {
        values.put("rewarded_ad_free_mode", "hours");
        values.put("rewarded_ad_free_hours", "24");
        values.put("rewarded_ad_free_sessions", "5");
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
