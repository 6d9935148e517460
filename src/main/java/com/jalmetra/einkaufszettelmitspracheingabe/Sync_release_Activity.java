/*
 * Publishes one stored shopping list to the sync server. The user picks a list name from the
 * spinner and may enter a password. After a one-second delay behind a progress dialog, the list's
 * items and strikes are read from the default shared preferences and sent to "create_list.php"
 * through SyncClient. A valid reply carries an id and a timestamp. The id and timestamp are saved,
 * and Sync_show_Activity is opened with that id. Otherwise a red snackbar names the failure: list
 * already present, no connection, or server error.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;

import unnamed.UiUtils;

public class Sync_release_Activity extends AppCompatActivity {

    // Sharedpreferences
    SharedPreferences preferences;
    // ProgressDialog
    ProgressDialog progressDialog;
    Spinner listSpinner;
    EditText idEdit, passEdit;
    /**
     * Given the same SharedPreferences in onCreate before anything else can use it.
     */
    com.jalmetra.einkaufszettelmitspracheingabe.PreferenceHolder preferenceStore = new com.jalmetra.einkaufszettelmitspracheingabe.PreferenceHolder();
    SyncClient syncClient;
    AppUtils utils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sync_release_activity);
        this.getSupportActionBar().setTitle(Sync_release_Activity.this.getResources().getString(R.string.sync_list_release));

        this.preferences = PreferenceManager.getDefaultSharedPreferences(Sync_release_Activity.this);
        this.preferenceStore.preferences = this.preferences;

        syncClient = new SyncClient();
        // The client gets this activity before any request is sent from the button handler.
        syncClient.activity = this;
        this.utils = new AppUtils();

        // Adjust screen orientation
        if (preferences.getBoolean("einstellungen_rotate", true)) {
            // The preference defaults to true, so the screen stays portrait unless the setting was
            // turned off.
            Sync_release_Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            Sync_release_Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Progress Dialog
        progressDialog = new ProgressDialog(Sync_release_Activity.this);
        progressDialog.setMessage(Sync_release_Activity.this.getResources().getString(R.string.sync_list_release));

        idEdit = findViewById(R.id.id_edit);
        passEdit = findViewById(R.id.pass_edit);

        // Get all lists and append them to the listspinner
        String listen = this.preferences.getString("listen", getResources().getString(R.string.standard_liste));
        // Empty names are dropped and the rest are rejoined with ";". For example, "a;;b;" gives
        // "a;b;", and the trailing ";" is then cut to give "a;b". With no name left, the standard
        // list is offered, as when "listen" is not set.
        String[] AllLists = listen.split(";");
        String updatedList = "";
        for (int n = 0; n < AllLists.length; n++) {
            if ((!AllLists[n].toString().equals("")) == true) {
                updatedList += AllLists[n] + ";";
            }
        }
        listen = updatedList.equals("") ? getResources().getString(R.string.standard_liste) : updatedList.substring(0, updatedList.length() - 1);

        listSpinner = findViewById(R.id.list_spinner);
        // The cleaned string always holds at least one name, so the spinner never starts without a
        // selectable item.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(Sync_release_Activity.this, R.layout.spinner_item_sync, listen.split(";"));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        listSpinner.setAdapter(spinnerArrayAdapter);

        // Create on click listener for the icon next to the listspinner
        ImageView add_button = findViewById(R.id.more_button);
        // Tapping the icon opens the same drop-down as tapping the spinner itself.
        add_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Open selection
                listSpinner.performClick();
            }
        });

        // Create onClickListener for the release button
        Button release_button = findViewById(R.id.release_button);
        release_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Run delayed while the progress dialog is shown
                Handler handler = new Handler();
                // Posted to a Handler made on the UI thread, so this runs on the UI thread once
                // the delay has passed.
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        //Do something after 1000ms
                        String listenname = listSpinner.getSelectedItem().toString();
                        // Check if list already exists
                        if (SyncClient.listExists(Sync_release_Activity.this, listenname) == false) {
                            // Check internet connection
                            if (SyncClient.isOnline(Sync_release_Activity.this)) {
                                // Load values
                                String PASS = passEdit.getText().toString();
                                // The items of a list are stored under the list's own name, and
                                // its strikes under the name plus "_strike". A list with no stored
                                // entry sends an empty string.
                                String LIST = preferences.getString(listenname, "");
                                String STRIKES = preferences.getString(listenname + "_strike", "");

                                // Variable for salt
                                String SALT = "";
                                // If the user has entered a pass, build a salt, concatenate it with the pass and hash the value
                                if (!PASS.equals("")) {
                                    SecureRandom rand = new SecureRandom();
                                    // nextInt(90000) yields 0 to 89999, so the salt always lies in
                                    // 10000 to 99999 and is five digits long. For example, a draw
                                    // of 0 gives "10000" and 89999 gives "99999".
                                    int n = rand.nextInt(90000) + 10000;
                                    SALT = String.valueOf(n);
                                    // The salted sha512 hash replaces the typed password. That
                                    // hash is what is sent and what is saved with the list. With
                                    // no password, both "pass" and "salt" go out as empty strings.
                                    PASS = AppUtils.hash(PASS + SALT, "sha512");
                                }

                                // Send request
                                String[] params = new String[10];
                                params[0] = "pass";
                                params[1] = PASS;
                                params[2] = "salt";
                                params[3] = SALT;
                                params[4] = "name";
                                params[5] = listenname;
                                params[6] = "items";
                                params[7] = LIST;
                                params[8] = "strikes";
                                params[9] = STRIKES;
                                String response = syncClient.sendRequest("create_list.php", params);

                                if (SyncClient.isValidResponse(response)) {
                                    // Write new list in database
                                    String[] parts = response.split(";");
                                    String id = parts[0];
                                    String timestamp = parts[1];
                                    // Saving comes before the show activity starts, because that
                                    // activity looks up the name and switch state for this id in
                                    // its database when it is created.
                                    SyncClient.saveList(Sync_release_Activity.this, id, listenname, PASS, timestamp);
                                    // Go to show activity
                                    Intent showIntent = new Intent(Sync_release_Activity.this, Sync_show_Activity.class);
                                    showIntent.putExtra("id", id);
                                    Sync_release_Activity.this.startActivity(showIntent);
                                } else {
                                    progressDialog.dismiss();
                                    // Show error message
                                    UiUtils.showSnackbar(Sync_release_Activity.this, findViewById(android.R.id.content), null, Sync_release_Activity.this.getResources().getString(R.string.sync_error), R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
                                }
                            } else {
                                progressDialog.dismiss();
                                // Show error message
                                UiUtils.showSnackbar(Sync_release_Activity.this, findViewById(android.R.id.content), null, Sync_release_Activity.this.getResources().getString(R.string.context_sync_no_internet), R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
                            }
                        } else {
                            progressDialog.dismiss();
                            // Show error message
                            UiUtils.showSnackbar(Sync_release_Activity.this, findViewById(android.R.id.content), null, Sync_release_Activity.this.getResources().getString(R.string.liste_vorhanden), R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
                        }
                        // Closes the dialog on the success path as well, so it never stays open
                        // after the request.
                        progressDialog.dismiss();
                    }
                };
                // The dialog is shown right after posting, so it is visible during the one-second
                // wait and while the blocking work inside the runnable runs.
                handler.postDelayed(r, 1000);
                progressDialog.show();
            }
        });
    }
}
