/*
 * Builds the sign-in screen that SyncActivity opens when no account can be read. Preferences,
 * analytics and auth are stored in public fields before the listeners are attached. Four views get
 * listeners from two classes: the login button gets LoginFieldClickListener with the mail and
 * password fields, and the eye image gets one with the password field and the image itself. The
 * create-account button and the lost-password text each get a StartNavigationClickListener, told
 * apart only by the number they are given.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import unnamed.LoginFieldClickListener;
import unnamed.StartNavigationClickListener;

public class SyncStartActivity extends AppCompatActivity {

    public FirebaseAnalytics analytics;

    public SharedPreferences preferences;
    public FirebaseAuth auth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sync_start_activity_constraint);
        getSupportActionBar().setTitle(getResources().getString(R.string.einstellungen_sync));

        //Shared Preferences Manager
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        //Firebase Analytics
        analytics = FirebaseAnalytics.getInstance(SyncStartActivity.this);

        //FirebaseAuth Instance
        auth = FirebaseAuth.getInstance();

        Button loginButton = findViewById(R.id.login_button);
        Button createButton = findViewById(R.id.create_button);
        EditText mailEdit = findViewById(R.id.mail_edit);
        EditText pwdEdit = findViewById(R.id.pass_edit);
        ImageView eye_button = findViewById(R.id.eye_button);
        TextView lostPassword = findViewById(R.id.password_lost_text);

        createButton.setOnClickListener(new StartNavigationClickListener(this, 0));
        loginButton.setOnClickListener(new LoginFieldClickListener(this, mailEdit, pwdEdit, 2));
        // The image is passed to its own listener together with the password field, so one handler
        // can act on both.
        eye_button.setOnClickListener(new LoginFieldClickListener(this, pwdEdit, eye_button, 3));
        lostPassword.setOnClickListener(new StartNavigationClickListener(this, 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar shows no items.
        return true;
    }
}
