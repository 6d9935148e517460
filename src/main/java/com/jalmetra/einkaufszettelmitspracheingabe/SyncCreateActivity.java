/*
 * Builds the account-creation screen. Preferences, analytics and auth are assigned to public
 * fields before any listener is attached, so they are set by the time a click happens. The create
 * button passes the mail field, both password fields and the privacy checkbox to a
 * CreateAccountClickListener. The privacy policy text gets an ActionClickListener2.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import unnamed.ActionClickListener2;
import unnamed.CreateAccountClickListener;

public class SyncCreateActivity extends AppCompatActivity {
    public FirebaseAnalytics analytics;

    public FirebaseAuth auth;

    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sync_create_activity);
        getSupportActionBar().setTitle(getResources().getString(R.string.sync_create_account));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        analytics = FirebaseAnalytics.getInstance(this);
        auth = FirebaseAuth.getInstance();

        Button createButton = findViewById(R.id.create_button);
        EditText mailEdit = findViewById(R.id.mail_edit);
        EditText passEdit = findViewById(R.id.pass_edit);
        EditText passRepeatEdit = findViewById(R.id.pass_repeat_edit);
        CheckBox privacyCheck = findViewById(R.id.privacy_Check);
        TextView privacyPolicy = findViewById(R.id.privacy_police);

        createButton.setOnClickListener(new CreateAccountClickListener(this, mailEdit, passEdit, passRepeatEdit, privacyCheck, 1));
        privacyPolicy.setOnClickListener(new ActionClickListener2(this, 8));
    }

    /**
     * Returns true without inflating anything, so the screen has no menu items.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
