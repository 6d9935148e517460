/*
 * Lets the user keep a list of word pairs, each a spoken text and its replacement, stored in the
 * default preferences under "replace_list" as one flat string where every value ends with a
 * semicolon. onCreate loads the preferences, builds the list from them and wires the save button
 * to onClick. onClick checks both inputs, appends the pair to the stored string and rebuilds the
 * checkboxes from it.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.preference.PreferenceManager;

import unnamed.UiUtils;
import unnamed.MenuClickListener;
import unnamed.MiscUtils;

public class Replace_Activity extends AppCompatActivity implements View.OnClickListener {

    public SharedPreferences preferences;

    /**
     * Built with this activity and the code 2, and attached to the trash item in
     * onCreateOptionsMenu.
     */
    public final MenuClickListener trashClickListener = new MenuClickListener(this, 2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.replace_activity);

        // get default settings
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        getSupportActionBar().setTitle(getResources().getString(R.string.einstellungen_replace));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);        // activate back arrow

        // This must run after preferences is set, because refreshReplaceList reads the stored list
        // from it.
        refreshReplaceList();

        Button buttonSave = findViewById(R.id.replace_save_button);          // save button
        buttonSave.setOnClickListener(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add("trash");
        item.setIcon(android.R.drawable.ic_menu_delete);
        item.setOnMenuItemClickListener(trashClickListener);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public void onClick(View view) {
        // The save button is matched by its tag string, not its id, so the layout must give it
        // this tag.
        if (view.getTag().equals("replace_save_button")) {
            EditText sprachEdit = findViewById(R.id.sprach_edit);
            EditText replaceEdit = findViewById(R.id.replace_edit);

            // Semicolons are removed because they separate values in the stored list, so an input
            // made only of semicolons counts as empty and is refused.
            if (sprachEdit.getText().toString().replace(";", "").isEmpty()) {
                UiUtils.showSnackbar(Replace_Activity.this, findViewById(R.id.replace_activity_root),
                        null, getResources().getString(R.string.einstellungen_replace_ausfuellen),
                        R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
                return;
            }
            if (replaceEdit.getText().toString().replace(";", "").isEmpty()) {
                UiUtils.showSnackbar(Replace_Activity.this, findViewById(R.id.replace_activity_root),
                        null, getResources().getString(R.string.einstellungen_replace_ausfuellen),
                        R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
                return;
            }

            // read list from prefs and add one line
            String newpref = preferences.getString("replace_list", "");
            // Adds the spoken text and the replacement, each followed by a semicolon, e.g.
            // "milk;Milch;" plus "eggs" and "Eier" gives "milk;Milch;eggs;Eier;".
            newpref = MiscUtils.newBuilder(newpref).
                    append(sprachEdit.getText().toString().replace(";", "")).append(";").append(replaceEdit.getText().toString().replace(";", "")).append(";").toString();
            preferences.edit().putString("replace_list", newpref).apply();

            refreshReplaceList();

            // clear both edit texts
            sprachEdit.setText("");
            sprachEdit.requestFocus();
            replaceEdit.setText("");
        }
    }

    public final void refreshReplaceList() {

        // clear replace layout and delete all checkboxes
        LinearLayout replaceLayout = findViewById(R.id.replace_layout);
        String replacerList = preferences.getString("replace_list", "");
        String[] replacerArray = replacerList.split(";");
        replaceLayout.removeAllViews();

        // add new checkboxes from array
        for (int i = 0; i < replacerArray.length - 1; i += 2) {
            String replace1 = replacerArray[i];
            String replace2 = replacerArray[i + 1];

            // add checkbox
            CheckBox cb = new CheckBox(this);
            cb.setText(replace1 + " - " + replace2);
            cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // The tag holds only the spoken text, not its replacement.
            cb.setTag(replace1);
            cb.setMinimumHeight(UiUtils.dpToPx(48));
            cb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // don't set own longClickListener here!

            // add grey line
            TextView tv = new TextView(this);
            // A one-pixel gray view works as a divider below each checkbox.
            tv.setBackgroundResource(R.color.gray);
            tv.setHeight(1);

            replaceLayout.addView(cb);
            replaceLayout.addView(tv);
        }
    }
}
