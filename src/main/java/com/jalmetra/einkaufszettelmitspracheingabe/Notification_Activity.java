/*
 * Shows the notification settings layout under an action bar titled with the notification setting
 * string, with the up arrow enabled.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

public class Notification_Activity extends AppCompatActivity {

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.notification_activity);

	    // Titelzeile einstellen
		getSupportActionBar().setTitle(getResources().getString(R.string.setting_notification));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		PreferenceManager.getDefaultSharedPreferences(this);

	}
}
