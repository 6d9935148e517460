/*
 * Tests the security screen's biometric switch under Robolectric, with the default
 * SharedPreferences of the application. Each test opens the screen and clicks bioSwitch through
 * openAndSwitchOn. It then calls a BiometricAuthCallback built on the fragment, choosing its
 * success or failure method directly. Finally it checks the switch, the stored flags, and the
 * snackbars shown under preferences_root.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.open;
import static com.jalmetra.einkaufszettelmitspracheingabe.SettingsTestSupport.snackbarTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.BiometricAuthCallback;

/**
 * Turning the biometric lock on goes through the prompt: the switch and the setting change only
 * when the prompt reports success. (The prompt's answer is given to the screen's callback.)
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesSecurityFragmentTest {

    @Before
    public void forgetSnackbars() throws Exception {
        // Clears snackbars left from earlier tests, so the failure test can require exactly one
        // message.
        SettingsTestSupport.forgetSnackbars();
    }

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private PreferencesSecurityFragment openAndSwitchOn(PreferencesActivity activity) {
        PreferencesSecurityFragment security = (PreferencesSecurityFragment) open(activity, "einstellungen_security_title");
        // bioSwitch is read straight from the fragment field.
        security.bioSwitch.performClick();
        // the switch waits for the prompt's answer
        assertFalse(security.bioSwitch.isChecked());
        return security;
    }

    @Test
    public void successTurnsTheLockOn() {
        // The pattern lock starts on; the success test expects enabling biometrics to turn it off.
        prefs.edit().putBoolean("einstellungen_pattern_aktiviert", true).commit();
        PreferencesSecurityFragment security = openAndSwitchOn(Robolectric.buildActivity(PreferencesActivity.class).setup().get());

        // A null result is passed, so the success path must not need the result object for what
        // this test checks.
        new BiometricAuthCallback(security).onAuthenticationSucceeded(null);

        assertTrue(security.bioSwitch.isChecked());
        assertTrue(prefs.getBoolean("einstellungen_bio_aktiviert", false));
        // The fallback true means the key must be stored as false for this to pass.
        assertFalse(prefs.getBoolean("einstellungen_pattern_aktiviert", true));
    }

    @Test
    public void failureLeavesTheLockOffWithARedMessage() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        PreferencesSecurityFragment security = openAndSwitchOn(activity);

        new BiometricAuthCallback(security).onAuthenticationFailed();

        assertFalse(security.bioSwitch.isChecked());
        assertFalse(prefs.getBoolean("einstellungen_bio_aktiviert", false));
        // singletonList requires exactly one snackbar, and its text must be "Authentication
        // failed".
        assertEquals(Collections.singletonList("Authentication failed"), snackbarTexts(activity.findViewById(R.id.preferences_root)));
    }
}
