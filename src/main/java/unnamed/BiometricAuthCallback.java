/*
 * Handles the outcome of a biometric prompt on the security settings screen. Errors and failed
 * attempts show a red snackbar of long duration in the preferences root view and leave settings
 * unchanged. Success checks the biometric switch and stores biometric login as on and pattern
 * login as off.
 */
package unnamed;

import androidx.biometric.BiometricPrompt;
import androidx.preference.SwitchPreferenceCompat;

import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesSecurityFragment;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final PreferencesSecurityFragment fragment;

    public BiometricAuthCallback(PreferencesSecurityFragment preferencesSecurityFragment) {
        this.fragment = preferencesSecurityFragment;
    }

    @Override
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        super.onAuthenticationError(i, charSequence);
        UiUtils.showSnackbar(fragment.getActivity(), fragment.getActivity().findViewById(R.id.preferences_root), null, "Authentication error: " + charSequence, R.color.snackbar_red, fragment.getResources().getInteger(R.integer.snackbar_long));
    }

    @Override
    public final void onAuthenticationFailed() {
        // A failed attempt only shows a message. The prompt stays open, and a later success still
        // reaches onAuthenticationSucceeded.
        super.onAuthenticationFailed();
        UiUtils.showSnackbar(fragment.getActivity(), fragment.getActivity().findViewById(R.id.preferences_root), null, "Authentication failed", R.color.snackbar_red, fragment.getResources().getInteger(R.integer.snackbar_long));
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        super.onAuthenticationSucceeded(authenticationResult);
        // The switch is checked only after a successful scan, so biometric login cannot be enabled
        // without passing the prompt.
        SwitchPreferenceCompat switchPreferenceCompat = fragment.bioSwitch;
        switchPreferenceCompat.setChecked(true);
        MiscUtils.putBooleanPref(fragment.preferences, "einstellungen_bio_aktiviert", true);
        // Pattern login is switched off in the same step, which keeps the two lock methods from
        // being stored as both enabled by this path.
        MiscUtils.putBooleanPref(fragment.preferences, "einstellungen_pattern_aktiviert", false);
    }
}
