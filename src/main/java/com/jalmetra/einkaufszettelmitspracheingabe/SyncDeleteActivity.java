/*
 * Builds the account-deletion screen: the delete button gets a DeleteAccountClickListener that
 * receives the mail and password fields. Preferences, analytics and auth are requested, but their
 * results are not kept.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import unnamed.DeleteAccountClickListener;

public class SyncDeleteActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sync_acount_delete_activity);
        getSupportActionBar().setTitle(getResources().getString(R.string.einstellungen_sync_account_deletion));

        PreferenceManager.getDefaultSharedPreferences(this);
        FirebaseAnalytics.getInstance(this);
        FirebaseAuth.getInstance();

        Button deleteButton = findViewById(R.id.delete_button);
        EditText mailEdit = findViewById(R.id.mail_edit);
        EditText pwdEdit = findViewById(R.id.pass_edit);

        deleteButton.setOnClickListener(new DeleteAccountClickListener(this, mailEdit, pwdEdit));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items appear.
        return true;
    }
}
