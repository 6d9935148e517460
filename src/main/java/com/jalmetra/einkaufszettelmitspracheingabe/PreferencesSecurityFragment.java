/*
 * Shows the security settings and prepares biometric authentication for the switch that turns it
 * on. During creation it inflates the XML and builds prompt info with a title and subtitle. It
 * creates a BiometricPrompt whose callbacks go to a handler built with this fragment, and it
 * attaches a change listener, also built with this fragment, to the biometric switch. The prompt,
 * its info, the executor and the switch sit in public fields on the fragment that both handlers
 * receive.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import java.util.concurrent.Executor;

import unnamed.BiometricAuthCallback;
import unnamed.BioPreferenceChangeListener;

public class PreferencesSecurityFragment extends PreferenceFragmentCompat {

    public SharedPreferences preferences;

    public SwitchPreferenceCompat bioSwitch;

    public Executor executor;
    public BiometricPrompt biometricPrompt;
    public BiometricPrompt.PromptInfo promptInfo;


    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        //Hierdurch parst es die XML Datei in einen PreferencesScreen
        setPreferencesFromResource(R.xml.preferences_security, rootKey);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Allowing BIOMETRIC_WEAK together with DEVICE_CREDENTIAL lets the user fall back to PIN,
        // pattern or password. With device credentials allowed, the androidx builder rejects a
        // negative button text, and none is set here.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getResources().getString(R.string.einstellungen_bio_title))
                .setSubtitle(getResources().getString(R.string.einstellungen_bio_text))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build();

        // The main-thread executor makes the authentication callbacks run on the UI thread.
        executor = ContextCompat.getMainExecutor(this.getContext());

        // Created during onCreatePreferences, so the prompt exists before the fragment is resumed,
        // which the androidx BiometricPrompt expects.
        biometricPrompt = new BiometricPrompt(this, executor, new BiometricAuthCallback(this));

        bioSwitch = getPreferenceManager().findPreference("einstellungen_bio_aktiviert");
        bioSwitch.setOnPreferenceChangeListener(new BioPreferenceChangeListener(this));

    }

    @Override
    public final void onResume() {

        getActivity().setTitle(getActivity().getResources().getString(R.string.einstellungen_security_title));

        super.onResume();
    }

}
