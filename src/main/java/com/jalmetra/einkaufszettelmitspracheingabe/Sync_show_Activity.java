/*
 * Shows one synced list, identified by the "id" extra that the caller must supply. The list's name
 * and auto-sync flag are loaded from the local "sync" table. The id is displayed both as text and
 * as a 250x250 QR code. Every handler works on the shared listId field. Tapping the text copies
 * the id. Tapping the code shares it as a JPEG file. The switch writes the flag back to the table.
 * The action bar offers sharing the id as plain text, or removing the row after a confirmation and
 * closing the screen.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

public class Sync_show_Activity extends AppCompatActivity {

    // Sharedpreferences
    SharedPreferences preferences;
    // Other variables
    String listId, listName, enabledState;
    /**
     * Sends the id as plain text through the system chooser. Returning false lets normal menu
     * handling continue.
     */
    android.view.MenuItem.OnMenuItemClickListener shareItemListener = new android.view.MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(android.view.MenuItem item) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, listId);
            sendIntent.setType("text/plain");
            Sync_show_Activity.this.startActivity(Intent.createChooser(sendIntent, Sync_show_Activity.this.getResources().getString(R.string.share_text)));
            return false;
        }
    };
    /**
     * Only the local row for this id is removed. No request to the server is made here.
     */
    android.view.MenuItem.OnMenuItemClickListener trashItemListener = new android.view.MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(android.view.MenuItem item) {
            // Create an alert dialog to confirm the removing of the list from the app
            AlertDialog.Builder builder = new AlertDialog.Builder(Sync_show_Activity.this);
            builder.setMessage(Sync_show_Activity.this.getResources().getString(R.string.sync_trash_info) + "?");
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Delete entry from db
                            SQLiteDatabase db = new DatabaseHelper(Sync_show_Activity.this).getWritableDatabase();
                            db.execSQL("Delete from sync WHERE id=?", new Object[]{listId});
                            db.close();
                            // The screen closes because its row no longer exists.
                            Sync_show_Activity.this.finish();
                        }
                    });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // On click do nothing
                }
            });
            builder.show();
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sync_show_activity);

        this.preferences = PreferenceManager.getDefaultSharedPreferences(Sync_show_Activity.this);
        // Load id from intent
        Intent intent = getIntent();
        // This is the id that Sync_release_Activity passes after publishing a list.
        listId = intent.getStringExtra("id");

        // Get list information
        SQLiteDatabase db = new DatabaseHelper(Sync_show_Activity.this).getWritableDatabase();
        Cursor cursor = db.rawQuery("select id, name, enabled from sync WHERE id=?", new String[]{listId});
        // If several rows share the id, the values of the last row remain. If no row matches, both
        // fields stay unset.
        while (cursor.moveToNext()) {
            listName = cursor.getString(1);
            enabledState = cursor.getString(2);
        }
        cursor.close();
        db.close();

        // Set listname as title
        this.getSupportActionBar().setTitle(listName);

        // Adjust screen orientation
        if (preferences.getBoolean("einstellungen_rotate", true)) {
            Sync_show_Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            Sync_show_Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Display id as qrcode
        Bitmap bmp = Bitmap.createBitmap(250, 250, Bitmap.Config.RGB_565);
        try {
            BitMatrix qrCode = new QRCodeWriter().encode(listId, BarcodeFormat.QR_CODE, 250, 250);
            // Set cells become black pixels and clear cells white, filled column by column.
            for (int x = 0; x < 250; x++) for (int y = 0; y < 250; y++) bmp.setPixel(x, y, qrCode.get(x, y) ? Color.BLACK : Color.WHITE);
        } catch (WriterException e) {
            // On an encoding error the bitmap is still displayed, but without the code drawn into
            // it.
            e.printStackTrace();
        }

        final ImageView imageView = findViewById(R.id.id_imageview);
        imageView.setImageBitmap(bmp);
        // Needed so the click handler can take the rendered image from getDrawingCache.
        imageView.setDrawingCacheEnabled(true);

        // Create on click listener for qrcode
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = imageView.getDrawingCache();

                File root = Environment.getExternalStorageDirectory();
                // Every tap writes to the same file, qrcode.jpg, at the root of external storage.
                // FileOutputStream truncates it, so an earlier image is overwritten.
                File cachePath = new File(root.getAbsolutePath() + "/qrcode.jpg");
                try {
                    cachePath.createNewFile();
                    FileOutputStream ostream = new FileOutputStream(cachePath);
                    // Quality 100 keeps JPEG compression at its highest setting, which matters for
                    // a black-and-white code.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                    ostream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent share = new Intent(Intent.ACTION_SEND);

                share.setType("image/*");
                // The file is passed as a content URI from the provider whose authority is the
                // package name plus ".provider", not as a raw file path.
                share.putExtra(Intent.EXTRA_STREAM, GenericFileProvider.getUriForFile(Sync_show_Activity.this, getApplicationContext().getPackageName() + ".provider", cachePath));
                Sync_show_Activity.this.startActivity(Intent.createChooser(share, "Share Code"));
            }
        });


        // Get reference to edittext field
        final TextView idView = findViewById(R.id.id_edit);
        idView.setText(listId);
        // On click listener on the edittext field (copy content to clipboard)
        idView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing clipboard class raises NoClassDefFoundError. It is caught so the user
                // sees a "not supported" toast instead of a crash.
                try {
                    // Send text to clipboard
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("ID", listId);
                    clipboard.setPrimaryClip(clip);

                    // Show toast message
                    AppUtils.showToast(Sync_show_Activity.this, Sync_show_Activity.this.getResources().getString(R.string.misc_copy_to_clipboard));
                } catch (NoClassDefFoundError e) {
                    // Show toast message
                    AppUtils.showToast(Sync_show_Activity.this, Sync_show_Activity.this.getResources().getString(R.string.misc_copy_to_clipboard_not_supportet));
                }
            }
        });

        // Get reference to Switch
        final SwitchCompat autoSyncSwitch = findViewById(R.id.auto_sync_switch);
        // Get current state from db
        if (enabledState.equals("true")) {
            // The flag is stored as the string "true" or "false". Any other value leaves the
            // switch off.
            autoSyncSwitch.setChecked(true);
        } else {
            autoSyncSwitch.setChecked(false);
        }

        // Set change listener
        autoSyncSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Opens a database for each change and stores the new state as the same 'true' or
            // 'false' strings that onCreate reads.
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Create instance of the database
                SQLiteDatabase db = new DatabaseHelper(Sync_show_Activity.this).getWritableDatabase();

                // If switch is set to true
                if (autoSyncSwitch.isChecked()) {
                    // Change enabled to true in db
                    db.execSQL("UPDATE sync SET enabled = 'true' WHERE id = ?", new Object[]{listId});
                } else {
                    // Change enabled to false in db
                    db.execSQL("UPDATE sync SET enabled = 'false' WHERE id = ?", new Object[]{listId});
                }
                db.close();
            }
        });
    }

    // Create menu icons in action bar
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Share icon
        android.view.MenuItem shareItem = menu.add("share");
        // Both items are created in code rather than from a menu resource, and are always shown as
        // icons in the action bar.
        shareItem.setIcon(android.R.drawable.ic_menu_share);
        shareItem.setOnMenuItemClickListener(shareItemListener);
        androidx.core.view.MenuItemCompat.setShowAsAction(shareItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Delete icon
        android.view.MenuItem deleteItem = menu.add("trash");
        deleteItem.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
        deleteItem.setOnMenuItemClickListener(trashItemListener);
        androidx.core.view.MenuItemCompat.setShowAsAction(deleteItem, MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Returning true makes the menu appear.
        return true;
    }
}
