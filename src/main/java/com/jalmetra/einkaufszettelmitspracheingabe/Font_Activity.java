/*
 * Lets the user choose a font by tapping a tagged view and saves the choice under
 * "einstellungen_new_font" in the default preferences before closing. onCreate loads those
 * preferences and shows the loading layout. Each resume then starts a new thread running
 * DispatchRunnable with this activity and code 5.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import unnamed.DispatchRunnable;

public class Font_Activity
        extends AppCompatActivity
        implements View.OnClickListener {

    public SharedPreferences preferences;
    public boolean ready = true;

    @Override
    public void onClick(View v) {
        // Every view wired to this listener needs a tag, and its string form is the value saved.
        String font = v.getTag().toString();
        if (font.equals(getResources().getString(R.string.font_standard))) {
            // Storing null removes the key, so the standard font is kept as no entry at all.
            preferences.edit().putString("einstellungen_new_font", null).apply();
        } else {
            preferences.edit().putString("einstellungen_new_font", font).apply();
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.font_activity);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        getSupportActionBar().setTitle(getResources().getString(R.string.einstellungen_schriftart));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((LinearLayout) findViewById(R.id.font_load_layout)).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPostResume() {
        new Thread(new DispatchRunnable(this, 5)).start();
        super.onPostResume();
    }
}
