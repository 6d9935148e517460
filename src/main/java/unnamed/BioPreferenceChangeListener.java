package unnamed;

import androidx.preference.Preference;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesSecurityFragment;

/**
 * Security settings, biometric lock: turning it on asks for authentication first (the switch is
 * set by BiometricAuthCallback on success); turning it off is stored at once.
 */
public final class BioPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final PreferencesSecurityFragment fragment;

    public BioPreferenceChangeListener(PreferencesSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if ((Boolean) newValue) {
            fragment.biometricPrompt.authenticate(fragment.promptInfo);
            return false;
        }
        MiscUtils.putBooleanPref(fragment.preferences, "einstellungen_bio_aktiviert", false);
        return true;
    }
}
