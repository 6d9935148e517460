/*
 * Shows one row per entry in the sync table, with the entry's name, whether a password is set, and
 * a switch for its enabled flag. Tapping a row opens Sync_show_Activity for that id. Flipping the
 * switch writes the flag back and rebuilds the list. loadSyncList runs in onCreate and again in
 * onResume, so entries added on the release or link screens appear on return. The menu and two
 * info panels open those two screens, and the info panel shows only while the table is empty.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class Sync_Activity extends AppCompatActivity {

    SharedPreferences preferences;
    AppUtils appUtils = new AppUtils();

    /**
     * Rebuilds the list from the id, name, pass and enabled columns; last_change is selected but
     * never read. Each row's id is stored as the tag on the row, its text column and its switch,
     * so the listeners can find the entry.
     */
    final void loadSyncList() {
        SQLiteDatabase db = new DatabaseHelper(this).getWritableDatabase();
        Cursor cursor = db.rawQuery("select id,name,pass,last_change,enabled from sync", null);
        LinearLayout listLayout = findViewById(R.id.sync_listen_layout);
        listLayout.removeAllViews();

        // Counts the rows built, so the info panel can show when there are none.
        int counter = 0;
        while (cursor.moveToNext()) {
            counter++;
            final LinearLayout entry = new LinearLayout(Sync_Activity.this);
            entry.setOrientation(LinearLayout.HORIZONTAL);
            entry.setTag(cursor.getString(0));
            entry.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            entry.setGravity(Gravity.CENTER);

            LinearLayout entrySub1 = new LinearLayout(Sync_Activity.this);
            entrySub1.setOrientation(LinearLayout.VERTICAL);
            entrySub1.setTag(cursor.getString(0));
            // Converts 275 dp to pixels for the text column, e.g. 550 px at density 2.0. The
            // switch takes the space left over.
            entrySub1.setLayoutParams(new ViewGroup.LayoutParams((int) (275 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT));

            SwitchCompat enabledBox = new SwitchCompat(Sync_Activity.this);
            enabledBox.setTag(cursor.getString(0));

            // enabled is stored as the text "true" or "false"; any other value shows as off.
            if (cursor.getString(4).equals("true")) {
                enabledBox.setChecked(true);
            } else {
                enabledBox.setChecked(false);
            }

            // The listener is attached after setChecked, so setting the starting state writes
            // nothing to the database.
            enabledBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SQLiteDatabase db = new DatabaseHelper(Sync_Activity.this).getWritableDatabase();
                    if (buttonView.isChecked()) {
                        // Quotes in the id are doubled for the SQL literal.
                        db.execSQL("UPDATE sync SET enabled = 'true' WHERE id = '" + buttonView.getTag().toString().replace("'", "''") + "'");
                    } else {
                        db.execSQL("UPDATE sync SET enabled = 'false' WHERE id = '" + buttonView.getTag().toString().replace("'", "''") + "'");
                    }
                    db.close();
                    // Every toggle rebuilds the whole list from the table.
                    loadSyncList();
                }
            });

            TextView nameText = new TextView(Sync_Activity.this);
            nameText.setText(cursor.getString(1));
            nameText.setTextSize(COMPLEX_UNIT_SP, 23);
            nameText.setTextColor(getResources().getColor(R.color.blue_highlight));

            TextView passText = new TextView(Sync_Activity.this);
            // Only whether pass is empty is shown, as "no" or "yes"; the value itself is never
            // displayed.
            if (cursor.getString(2).equals("")) {
                passText.setText("   " + getResources().getString(R.string.prompt_pass_title) + ": " + getResources().getString(R.string.misc_no));
            } else {
                passText.setText("   " + getResources().getString(R.string.prompt_pass_title) + ": " + getResources().getString(R.string.misc_yes));
            }
            passText.setTextSize(COMPLEX_UNIT_SP, 15);

            TextView line = new TextView(Sync_Activity.this);
            line.setBackgroundResource(R.color.gray);
            line.setHeight(1);

            entry.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The detail screen receives the row's id as the "id" extra.
                    Intent showIntent = new Intent(Sync_Activity.this, Sync_show_Activity.class);
                    showIntent.putExtra("id", v.getTag().toString());
                    startActivity(showIntent);
                }
            });

            entrySub1.addView(nameText);
            entrySub1.addView(passText);

            entry.addView(entrySub1);
            entry.addView(enabledBox);

            listLayout.addView(entry);
            listLayout.addView(line);


        }


        cursor.close();
        db.close();

        // INVISIBLE hides the panel but keeps its space in the layout.
        LinearLayout infoLayout = findViewById(R.id.info_layout);
        if (counter == 0) infoLayout.setVisibility(View.VISIBLE);
        else infoLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the content view and title, applies the orientation setting, links the two info
        // panels to the release and link screens, and builds the list.
        setContentView(R.layout.sync_activity);

        getSupportActionBar().setTitle(getResources().getString(R.string.einstellungen_sync));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (preferences.getBoolean("einstellungen_rotate", true))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        ((LinearLayout) findViewById(R.id.release_info_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent releaseIntent = new Intent(Sync_Activity.this, Sync_release_Activity.class);
                startActivity(releaseIntent);
            }
        });

        ((LinearLayout) findViewById(R.id.link_info_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent linkIntent = new Intent(Sync_Activity.this, Sync_link_Activity.class);
                startActivity(linkIntent);
            }
        });

        loadSyncList();
    }

    /**
     * Both menu entries open the same screens as the two info panels.
     */
    MenuItem.OnMenuItemClickListener addListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Intent releaseIntent = new Intent(Sync_Activity.this, Sync_release_Activity.class);
            startActivity(releaseIntent);
            return false;
        }
    };

    MenuItem.OnMenuItemClickListener linkListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Intent linkIntent = new Intent(Sync_Activity.this, Sync_link_Activity.class);
            startActivity(linkIntent);
            return false;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuItem item = menu.add("plus");
        item.setIcon(android.R.drawable.ic_menu_add);
        item.setOnMenuItemClickListener(addListener);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem item2 = menu.add("cam");
        item2.setIcon(R.drawable.sync_link);
        item2.setOnMenuItemClickListener(linkListener);
        MenuItemCompat.setShowAsAction(item2, MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    /**
     * Rebuilds the list on every return to this screen. On first start it runs right after the
     * load in onCreate.
     */
    @Override
    public void onResume() {
        loadSyncList();
        super.onResume();
    }
}
