package unnamed;

import android.content.SharedPreferences;

/** Holds a screen's preferences and appends entries to ';'-joined preference lists. */
public class PrefsHolder {

    public SharedPreferences preferences;

    /** Appends value and a ';' to the list stored under key. */
    public void addEntry(String key, String value) {
        preferences.edit().putString(key, preferences.getString(key, "") + value + ";").apply();
    }
}
