/*
 * Links a list that already exists on the server to this device. The user types an id, or scans it
 * through Scanner_Activity, whose result fills the id field. On Link, a Runnable posted with a
 * 1000 ms delay checks connectivity, hashes the optional password with the server's salt, and
 * calls link_list.php. A valid reply saves the list through SyncClient and adds its name to the
 * "listen" preference. The progress dialog is shown right after posting, and each outcome
 * dismisses it.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.UiUtils;

public class Sync_link_Activity extends AppCompatActivity {

    SharedPreferences preferences;
    PreferenceHolder listManager = new PreferenceHolder();
    EditText idEdit;
    EditText passEdit;
    /**
     * The client is given this activity when it is created in onCreate.
     */
    SyncClient syncClient;
    AppUtils appUtils;
    ProgressDialog progressDialog;

    /**
     * The request code is not checked. A successful result with a non-empty "result" extra becomes
     * the id text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if ((resultCode == RESULT_OK) && (!intent.getStringExtra("result").equals(""))) {
            idEdit.setText(intent.getStringExtra("result"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sync_link_activity);
        getSupportActionBar().setTitle(getResources().getString(R.string.sync_list_link));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        listManager.preferences = preferences;

        idEdit = findViewById(R.id.id_edit);
        passEdit = findViewById(R.id.pass_edit);

        syncClient = new SyncClient();
        syncClient.activity = Sync_link_Activity.this;

        appUtils = new AppUtils();
        progressDialog = new ProgressDialog(Sync_link_Activity.this);
        progressDialog.setMessage(getResources().getString(R.string.sync_list_link));

        // einstellungen_rotate defaults to true, which locks the screen to portrait.
        if (preferences.getBoolean("einstellungen_rotate", true))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        ImageButton qrScanButton = findViewById(R.id.qr_scan_button);
        qrScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner starts only if the camera permission check passes when the button is
                // tapped, right after the permission is requested.
                if (!UiUtils.hasPermission(Sync_link_Activity.this, Manifest.permission.CAMERA)) {
                    UiUtils.requestPermissionWithToast(Sync_link_Activity.this, Manifest.permission.CAMERA);
                }
                if (UiUtils.hasPermission(Sync_link_Activity.this, Manifest.permission.CAMERA)) {
                    Intent intent = new Intent(Sync_link_Activity.this, Scanner_Activity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });

        Button linkButton = findViewById(R.id.link_button);
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        if (SyncClient.isOnline(Sync_link_Activity.this)) {

                            // The fields are read when the Runnable runs, one second after the
                            // tap.
                            String id = idEdit.getText().toString();
                            String pass = passEdit.getText().toString();

                            // An empty password is sent as empty. Otherwise the password plus the
                            // salt fetched for this id is hashed with sha512; e.g. "abc" with salt
                            // "xyz" hashes "abcxyz". That hash, not the plain text, is what
                            // saveList stores.
                            if (!pass.equals("")) {
                                String[] loadSaltArgs = new String[]{"id", id};
                                pass = AppUtils.hash(pass + syncClient.sendRequest("get_salt.php", loadSaltArgs), "sha512");
                            }
                            String[] linkListArgs = new String[]{"id", id, "pass", pass};
                            String antwort = syncClient.sendRequest("link_list.php", linkListArgs);

                            // Logs the raw server reply for every link attempt.
                            Log.i("SYNC", antwort);

                            if (SyncClient.isValidResponse(antwort)) {
                                // The reply is split on ';' and its first field is taken as the
                                // list name, so "Groceries;..." gives "Groceries".
                                String[] array = antwort.split(";");
                                String listName = array[0];

                                // A list that already exists under that name is not linked again.
                                // The message shows, and the screen stays open.
                                if (SyncClient.listExists(Sync_link_Activity.this, listName)) {
                                    progressDialog.dismiss();
                                    UiUtils.showSnackbar(Sync_link_Activity.this, findViewById(android.R.id.content), null, getResources().getString(R.string.liste_vorhanden), R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
                                    return;
                                } else {
                                    SyncClient.saveList(Sync_link_Activity.this, id, listName, pass, "");
                                    // "listen" holds list names separated by ';'. The new name is
                                    // appended only if it is not already there, so "A;B" becomes
                                    // "A;B;C"; starting from empty it becomes ";C".
                                    String[] listenArray = preferences.getString("listen", "").split(";");

                                    boolean gefunden = false;
                                    for (int a = 0; a <= listenArray.length - 1; a++) {
                                        if (listenArray[a].equals(listName)) {
                                            gefunden = true;
                                        }
                                    }
                                    if (!gefunden) {
                                        preferences.edit().putString("listen", preferences.getString("listen", "") + ";" + listName).commit();
                                    }
                                }

                                // After a successful link the dialog is dismissed and the screen
                                // closes.
                                progressDialog.dismiss();
                                finish();

                            } else {
                                // An invalid reply shows an error snackbar and keeps the screen
                                // open so the user can retry.
                                progressDialog.dismiss();
                                UiUtils.showSnackbar(Sync_link_Activity.this, findViewById(android.R.id.content), null, getResources().getString(R.string.sync_link_error), R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
                            }
                        } else {
                            // With no connection, no request is sent.
                            progressDialog.dismiss();
                            UiUtils.showSnackbar(Sync_link_Activity.this, findViewById(android.R.id.content), null, getResources().getString(R.string.context_sync_no_internet), R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
                        }

                    }
                }, 1000);

                // Shown right after posting, so it appears during the one-second delay before the
                // Runnable runs.
                progressDialog.show();


            }
        });
    }
}
