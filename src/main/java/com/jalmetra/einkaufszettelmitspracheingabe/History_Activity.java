/*
 * Shows the rows of the SQLite history table as a list of checkboxes that the user can filter,
 * sort, rename and delete, and copies the checked names into one shopping list. loadEntries
 * rebuilds the whole view from a fresh query each time the search text or sort mode changes,
 * calling addEntryView once per row, which also counts the rows for the empty-state text.
 * Rebuilding throws away the checkbox views, so the handlers that reload wrap the reload in
 * rememberChecked and restoreChecked, which carry the ticks across by name through checkedNames.
 * The sort mode is kept in preferences under history_sort_art, and the target list arrives as the
 * "liste" intent extra.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;

import unnamed.UiUtils;
import unnamed.InputDialogBase;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class History_Activity extends AppCompatActivity implements View.OnClickListener {

    SharedPreferences preferences;
    /**
     * Gets the shared preferences in onCreate; the import handler uses it to add items to the
     * target list and to sort or reorder that list.
     */
    PreferenceHolder listManager = new PreferenceHolder();
    /**
     * Name of the list that checked entries are imported into, read from the "liste" intent extra.
     */
    String listName;
    /**
     * Holds alternating children: one CheckBox per history row, then a 1-pixel gray TextView
     * separator.
     */
    LinearLayout historyLayout;
    EditText searchEdit;
    /**
     * Number of rows added by the current loadEntries call; zero makes the "nothing here" text
     * visible.
     */
    int visibleCount;
    /**
     * Names, not labels, of the boxes that were ticked when rememberChecked last ran.
     */
    List<String> checkedNames = new ArrayList<>();


    /**
     * Adds a checkbox and a separator for the cursor's current row and leaves out rows whose name
     * is empty. Column 0 is the name and column 1 is the count. In "count" mode the label gets the
     * count appended, so name "Milk" with count 4 shows as "Milk (4)".
     */
    private void addEntryView(Cursor cursor, String orderArt) {
        try {
            if (!cursor.getString(0).equals("")) {
                final CheckBox entry = new CheckBox(History_Activity.this);

                String countTxt = "";
                if (orderArt.equals("count")) {
                    countTxt = " (" + cursor.getInt(1) + ")";
                }
                entry.setText(cursor.getString(0) + countTxt);
                visibleCount++;

                entry.setTextSize(COMPLEX_UNIT_SP, 23);
                // The tag keeps the bare name so that import, delete, rename and rememberChecked
                // all work on the stored name and never on a label that may carry " (4)".
                entry.setTag(cursor.getString(0));
                entry.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // A long press opens a rename dialog for this entry.
                entry.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {

                        // Saving a new name reloads the list, so the current ticks are saved
                        // before the dialog opens.
                        rememberChecked();

                        // Keyboard anzeigen
                        InputMethodManager imm = (InputMethodManager) History_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                        InputDialogBase dialog = new InputDialogBase(History_Activity.this, getString(R.string.prompt_edit_title), v.getTag().toString(), 0, null, getString(R.string.prompt_artikel_text)) {
                            @Override
                            public boolean onTextEntered(String wert) {

                                // Empty input shows a red snackbar and leaves the table unchanged.
                                if (wert.equals("")) {
                                    UiUtils.showSnackbar(History_Activity.this, findViewById(android.R.id.content), null, History_Activity.this.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
                                } else {
                                    // Doubles single quotes so the name fits inside a SQL string
                                    // literal, e.g. O'Brien becomes O''Brien.
                                    String safeName = wert.replace("'", "''");
                                    SQLiteDatabase db = new DatabaseHelper(History_Activity.this).getWritableDatabase();
                                    // Renames every row that has the old name. If another row
                                    // already has the new name, both rows keep their own counts
                                    // under the same name.
                                    db.execSQL("UPDATE history SET name = '" + safeName.toString() + "'  WHERE name = '" + v.getTag().toString().replace("'", "''") + "'");
                                    db.close();

                                    // Reloads with the stored sort mode and the current search
                                    // text, then puts the ticks back by name. A ticked entry that
                                    // was just renamed stays unticked because its old name is
                                    // gone.
                                    loadEntries(preferences.getString("history_sort_art", "count"), searchEdit.getText().toString());
                                    restoreChecked();

                                }
                                // The keyboard is hidden whether or not anything was saved.
                                UiUtils.hideKeyboard(History_Activity.this);
                                return true;
                            }
                        };
                        dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                UiUtils.hideKeyboard(History_Activity.this);
                            }
                        });
                        dialog.show();
                        return true;
                    }
                });
                // A 1-pixel gray separator drawn under each entry.
                TextView line = new TextView(History_Activity.this);
                line.setBackgroundResource(R.color.gray);
                line.setHeight(1);

                historyLayout.addView(entry);
                historyLayout.addView(line);
            }
        } catch
                (Exception e) {
        }
    }

    /**
     * Adds the name of each ticked box to listName in display order, then applies the optional
     * sort and move settings and closes the screen. The separators fail the cast to CheckBox and
     * are skipped by the catch.
     */
    View.OnClickListener ImportListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LinearLayout layout1 = findViewById(R.id.history_layout);
            for (int a = 0; a < layout1.getChildCount(); a++) {
                try {
                    CheckBox tv = (CheckBox) layout1.getChildAt(a);
                    if (tv.isChecked()) {
                        listManager.addItem(History_Activity.this, listName, tv.getTag().toString());
                    }
                } catch (Exception e) {
                }
            }
            // Both settings can apply. The alphabetical sort runs before moveToEnd.
            if (preferences.getBoolean("einstellungen_immer_alphabetisch", false)) {
                listManager.sortAlphabetically(listName);
            }
            if (preferences.getBoolean("einstellungen_zum_ende", false)) {
                listManager.moveToEnd(listName);
            }
            finish();
        }
    };

    /**
     * Rebuilds the list from scratch. search filters with a LIKE substring match, so "ap" matches
     * both "Apple" and "Grape". sortArt "count" orders by count descending, "time" walks the rows
     * backwards, and any other value, such as "abc", orders by name ignoring case.
     */
    final void loadEntries(String sortArt, String search) {
        // Reset before the rebuild so the empty-state check counts only this load.
        visibleCount = 0;

        historyLayout.removeAllViews();

        SQLiteDatabase db = new DatabaseHelper(History_Activity.this).getWritableDatabase();
        // Doubles quotes for the SQL literal, e.g. kid's becomes kid''s.
        search = search.replace("'", "''");
        String queryStart = "select name,count from history";
        if (!search.equals("")) {
            queryStart = "select name,count from history WHERE name LIKE '%" + search + "%'";
        }
        Cursor cursor;
        if (sortArt.equals("count")) {
            cursor = db.rawQuery(queryStart + " ORDER BY count DESC", null);
        } else {
            if (sortArt.equals("time")) {
                cursor = db.rawQuery(queryStart + " ORDER BY null ASC", null);
            } else {
                cursor = db.rawQuery(queryStart + " ORDER BY LOWER(name) ASC", null);
            }
        }

        // In "time" mode the cursor is read from its last row back to its first, so rows come out
        // in reverse of the order the query returned.
        if (sortArt.equals("time")) {
            cursor.moveToLast();
            do {
                addEntryView(cursor, sortArt);
            } while (
                    cursor.moveToPrevious());
        } else {
            while (cursor.moveToNext()) {
                addEntryView(cursor, sortArt);
            }
        }

        // Also shown when the search text matches no rows.
        TextView emptyView = findViewById(R.id.nothing_here_text);
        if (visibleCount == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
        ((Button) findViewById(R.id.import_button)).setOnClickListener(ImportListener);

        cursor.close();
        db.close();
    }

    /**
     * Sets up the action bar and screen orientation, reads the target list, attaches the search
     * watcher, and does the first load with an empty filter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.history_activity);

        getSupportActionBar().setTitle(getResources().getString(R.string.setting_history));
        getSupportActionBar().setIcon(getResources().getDrawable(android.R.drawable.ic_menu_recent_history));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        preferences = PreferenceManager.getDefaultSharedPreferences(History_Activity.this);
        listManager.preferences = preferences;

        // einstellungen_rotate defaults to true, which locks the screen to portrait.
        if (preferences.getBoolean("einstellungen_rotate", true))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);



        listName = getIntent().getStringExtra("liste");

        historyLayout = findViewById(R.id.history_layout);

        searchEdit = findViewById(R.id.search_edit);
        // Each text change reloads at once with the full current text. Unlike the menu handlers,
        // this path does not call rememberChecked or restoreChecked.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                loadEntries(preferences.getString("history_sort_art", "count"), searchEdit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        loadEntries(preferences.getString("history_sort_art", "count"), "");
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Each sort handler saves its mode with commit(), which writes synchronously, and then reads
     * it back for the reload. Returning false lets normal menu handling go on.
     */
    MenuItem.OnMenuItemClickListener sortByCountListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

            rememberChecked();
            preferences.edit().putString("history_sort_art", "count").commit();
            loadEntries(preferences.getString("history_sort_art", "count"), searchEdit.getText().toString());
            restoreChecked();

            return false;
        }
    };
    MenuItem.OnMenuItemClickListener sortByTimeListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

            rememberChecked();
            preferences.edit().putString("history_sort_art", "time").commit();
            loadEntries(preferences.getString("history_sort_art", "count"), searchEdit.getText().toString());
            restoreChecked();
            return false;
        }
    };
    MenuItem.OnMenuItemClickListener sortByNameListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

            rememberChecked();
            preferences.edit().putString("history_sort_art", "abc").commit();
            loadEntries(preferences.getString("history_sort_art", "count"), searchEdit.getText().toString());
            restoreChecked();

            return false;
        }
    };
    /**
     * After the user confirms, deletes every history row whose name matches a ticked box, using a
     * single open database, then reloads. The ticks are not restored, since the deleted names no
     * longer appear.
     */
    MenuItem.OnMenuItemClickListener deleteListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

            AlertDialog.Builder dlg = new AlertDialog.Builder(History_Activity.this);
            dlg.setMessage(R.string.setting_loeschen_wirklich);
            dlg.setIcon(android.R.drawable.ic_dialog_alert);

            dlg.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {

                    final LinearLayout layout1 = findViewById(R.id.history_layout);

                    SQLiteDatabase db = new DatabaseHelper(History_Activity.this).getWritableDatabase();

                    // Separators fail the cast to CheckBox and are skipped by the catch.
                    for (int a = 0; a < layout1.getChildCount(); a++) {
                        try {
                            final CheckBox tv = (CheckBox) layout1.getChildAt(a);
                            if (tv.isChecked()) {
                                String entryName = tv.getTag().toString();
                                Log.i("History", "delete: " + entryName);
                                String safeName = entryName.replace("'", "''");
                                db.execSQL("Delete from history WHERE name='" + safeName + "'");
                            }
                        } catch (Exception e) {
                        }
                    }
                    db.close();
                    loadEntries(preferences.getString("history_sort_art", "count"), searchEdit.getText().toString());
                }
            });
            dlg.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                }
            });
            dlg.show();

            return false;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuItem item = menu.add("sort");
        item.setIcon(android.R.drawable.ic_menu_sort_by_size);
        item.setOnMenuItemClickListener(sortByCountListener);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem item2 = menu.add("sort");
        item2.setIcon(android.R.drawable.ic_menu_recent_history);
        item2.setOnMenuItemClickListener(sortByTimeListener);
        MenuItemCompat.setShowAsAction(item2, MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem item3 = menu.add("sortabc");
        item3.setIcon(android.R.drawable.ic_menu_sort_alphabetically);
        item3.setOnMenuItemClickListener(sortByNameListener);
        MenuItemCompat.setShowAsAction(item3, MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem item4 = menu.add("trash");
        item4.setIcon(android.R.drawable.ic_menu_delete);
        item4.setOnMenuItemClickListener(deleteListener);
        MenuItemCompat.setShowAsAction(item4, MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    /**
     * Clears checkedNames and then collects the tag of every ticked box, which makes the saved set
     * match the screen exactly.
     */
    final void rememberChecked() {
        LinearLayout layout1 = findViewById(R.id.history_layout);
        checkedNames.clear();
        for (int a = 0; a < layout1.getChildCount(); a++) {
            try {
                CheckBox tv = (CheckBox) layout1.getChildAt(a);
                if (tv.isChecked()) {
                    checkedNames.add(tv.getTag().toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only ticks boxes and never unticks them. Names that are no longer present are simply not
     * restored, and every box with a matching name gets ticked.
     */
    final void restoreChecked() {
        LinearLayout layout1 = findViewById(R.id.history_layout);
        for (int a = 0; a < layout1.getChildCount(); a++) {
            try {
                CheckBox tv = (CheckBox) layout1.getChildAt(a);
                if (checkedNames.contains(tv.getTag().toString())) {
                    tv.setChecked(true);
                }
            } catch (Exception e) {
            }
        }
    }
}
