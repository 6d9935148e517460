/*
 * Hosts all preference screens in one frame layout. On create it applies the keep-screen-on and
 * full-screen window flags from preferences and shows PreferencesRootFragment. Preferences that
 * name a fragment, and nested preference screens, open by replacing the frame's fragment and
 * adding the change to the back stack, so back returns to the previous screen. Whenever the
 * activity pauses, stops or is destroyed, it stores true under "preferences_load_list_again"
 * through MiscUtils.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import unnamed.MiscUtils;

public class PreferencesActivity extends AppCompatActivity
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback, PreferenceFragmentCompat.OnPreferenceStartScreenCallback
{
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preferences_base_layout);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Bildschirm nicht ausschalten
        if (preferences.getBoolean("einstellungen_display",true))
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Each branch clears the opposing flag before adding its own, so FLAG_FULLSCREEN and
        // FLAG_FORCE_NOT_FULLSCREEN are never left set together.
        if (preferences.getBoolean("einstellungen_display_fullscreen",false))
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }


        // The root screen is not added to the back stack, so pressing back on it leaves the
        // activity.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_frame_layout, new PreferencesRootFragment())
                .commit();
    }

    @Override
    public final void onPause() {
        // The same flag is written in onPause, onStop and onDestroy, so it is set however the
        // activity is left.
        MiscUtils.putBooleanPref(preferences,"preferences_load_list_again",true);

        super.onPause();
    }

    @Override
    public final void onDestroy() {

        MiscUtils.putBooleanPref(preferences,"preferences_load_list_again",true);

        super.onDestroy();
    }

    @Override
    public final void onStop() {

        MiscUtils.putBooleanPref(preferences,"preferences_load_list_again",true);

        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Up behaves like back: it pops a nested screen, or finishes the activity at the root.
        // Every other item is also reported as handled.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        else
        {
            return true;
        }
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference preference)
    {
        Log.i("DEBUG","onPreferenceStartFragment()");

        // Instantiate the new Fragment
        final Bundle args = preference.getExtras();
        // Creates the fragment class named by the preference through the FragmentFactory and hands
        // it the preference's extras as arguments.
        final Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(
                getClassLoader(),
                preference.getFragment());
        fragment.setArguments(args);
        fragment.setTargetFragment(caller, 0);

        // Replace the existing Fragment with the new Fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_frame_layout, fragment)
                .addToBackStack(null)
                .commit();

        return true;
    }

    // A nested screen of the root (history, categories, display, widget, barcodes, privacy) opens
    // like the other screens, showing that part of preferences_root.
    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen screen)
    {
        Fragment fragment = new NestedScreenFragment();
        Bundle args = new Bundle();
        // The screen key becomes the new fragment's rootKey, so it inflates only that subscreen of
        // preferences_root.
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, screen.getKey());
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_frame_layout, fragment)
                .addToBackStack(null)
                .commit();
        return true;
    }

    /**
     * Inflates preferences_root starting at the key passed in ARG_PREFERENCE_ROOT.
     */
    public static class NestedScreenFragment extends PreferenceFragmentCompat
    {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
        {
            setPreferencesFromResource(R.xml.preferences_root, rootKey);
        }

        @Override
        public void onResume()
        {
            // Runs on every resume, so the title is set again when the user comes back from a
            // deeper screen.
            getActivity().setTitle(getPreferenceScreen().getTitle());
            super.onResume();
        }
    }
}
