/*
 * Imports text into a shopping list. The list name comes from the "liste" extra or the saved
 * "last_list", and a non-empty "share" extra fills the import text box. onCreate fills a
 * split-mode spinner from a resource array and a list spinner from ListHelper, preselects the
 * matching list, and hands the import button to ClickDispatcher. The context menu offers a new
 * recipe plus every recipe in "rezepte_liste": picking the first prompts for a name, and picking a
 * recipe adds selectedRecipe to it and opens Rezept_Activity. The public fields are the state that
 * the listener objects, each given this activity, can reach.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import unnamed.SpinnerItemSelectListener;
import unnamed.TypSelectedListener;
import unnamed.ListHelper;
import unnamed.ClickDispatcher;
import unnamed.TextInputCallback;
import unnamed.MenuClickListener;
import unnamed.DialogButtonListener;
import unnamed.DialogUtils;
import unnamed.PrefsHolder;

public class Import_Activity
        extends AppCompatActivity {
    public String listName, sharedText;
    public SharedPreferences preferences;
    public EditText custom_split_text;
    public boolean ignoreSelection = false;
    public final ListHelper helper = new ListHelper();
    /**
     * Text added to a recipe chosen from the context menu; this class never assigns it.
     */
    public String selectedRecipe;
    /**
     * Gets its preferences in onCreate, which must run before any recipe entry is added.
     */
    public final PrefsHolder prefsHolder = new PrefsHolder();
    /**
     * Created with the activity and reused each time the options menu is built.
     */
    public final MenuClickListener clipboardListener = new MenuClickListener(this, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.import_activity);

        getSupportActionBar().setTitle(getResources().getString(R.string.setting_import));
        getSupportActionBar().setIcon(ContextCompat.getDrawable(Import_Activity.this, android.R.drawable.ic_input_add));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        prefsHolder.preferences = preferences;

        Intent intent = getIntent();
        listName = intent.getStringExtra("liste");
        sharedText = intent.getStringExtra("share");
        if (listName == null) {
            // With neither the extra nor a saved "last_list", listName is "" and the list spinner
            // falls back to position 0.
            listName = preferences.getString("last_list", "");
        }
        // An empty shared string leaves the layout's text untouched.
        if ((sharedText != null) && (!sharedText.isEmpty())) {
            ((EditText) findViewById(R.id.import_text)).setText(sharedText);
        }

        Spinner spinner = findViewById(R.id.split_spinner);
        ArrayAdapter<CharSequence> split_adapter = ArrayAdapter.createFromResource(this, R.array.split_array, R.layout.spinner_item_items);
        split_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(split_adapter);

        // Built once with a hint, 22sp text and full-width parameters; this class never adds it to
        // a layout.
        custom_split_text = new EditText(this);
        custom_split_text.setHint(getResources().getString(R.string.einstellungen_custom));
        custom_split_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        custom_split_text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        spinner.setOnItemSelectedListener(new SpinnerItemSelectListener(this, 0));

        ((TextView) findViewById(R.id.ListTitle)).setText(getResources().getString(R.string.einstellungen_einstellungen_list) + ":");
        Spinner typ_spinner = findViewById(R.id.list_spinner);

        ArrayList<String> list = helper.getListNames(this);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_items, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typ_spinner.setAdapter(adapter);
        typ_spinner.setOnItemSelectedListener(new TypSelectedListener(this, list, 0));

        // The loop has no break, so the last match wins. For lists ["A","B","A"] and listName "A",
        // pos is 2, and with no match pos stays 0.
        int pos = 0;
        for (int l = 0; l < list.size(); l++) {
            if (list.get(l).equals(listName)) {
                pos = l;
            }
        }
        typ_spinner.setSelection(pos);

        Button import_button = findViewById(R.id.import_button);
        import_button.setOnClickListener(new ClickDispatcher(0, this, import_button));
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        String title = getResources().getString(R.string.item_context_zu_rezept);
        LinearLayout layoutContext = new LinearLayout(this);
        layoutContext.setOrientation(LinearLayout.HORIZONTAL);
        // Converts 12dp to pixels, so at density 2.0 this is 24px on every side.
        int paddingDpi = (int) (12 * getResources().getDisplayMetrics().density);
        layoutContext.setPadding(paddingDpi, paddingDpi, paddingDpi, paddingDpi);
        layoutContext.setGravity(Gravity.CENTER_VERTICAL);

        ImageView contextMenuIcon = new ImageView(this);
        contextMenuIcon.setImageDrawable(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_edit));

        TextView contextMenuTitle = new TextView(this);
        contextMenuTitle.setText(title);
        contextMenuTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        contextMenuTitle.setTypeface(null, Typeface.BOLD);
        contextMenuTitle.setTextColor(ContextCompat.getColor(this, R.color.blue_highlight));
        // A left padding of 10dp separates the title from the icon, which is 30px at density 3.0.
        contextMenuTitle.setPadding((int) (10 * getResources().getDisplayMetrics().density), 0, 0, 0);

        TextView contextMenuLine = new TextView(this);
        contextMenuLine.setBackgroundResource(R.color.blue_highlight);
        contextMenuLine.setHeight(1);

        layoutContext.addView(contextMenuIcon);
        layoutContext.addView(contextMenuTitle);

        menu.setHeaderView(layoutContext);
        // The add entry and each recipe share the view's id, so onContextItemSelected tells them
        // apart by title alone.
        menu.add(0, v.getId(), 0, (getResources().getString(R.string.context_rezepte_hinzu)));
        // Recipe names are stored as one ';'-separated string, and empty pieces, such as the
        // leading one in ";Suppe;Kuchen", are skipped.
        String[] rezepte = preferences.getString("rezepte_liste", "").split(";");
        for (int i = 0; i < rezepte.length; i++) {
            if (!rezepte[i].isEmpty()) {
                menu.add(0, v.getId(), 0, (rezepte[i]));
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        if (item.getTitle().equals(getResources().getString(R.string.context_rezepte_hinzu))) {
            InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED raises the keyboard before the name dialog appears.
            imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            String titel = getResources().getString(R.string.prompt_rezept_title);
            getResources().getString(R.string.prompt_liste_text);
            String optionAdd = getResources().getString(R.string.prompt_artikel_text);

            // TextInputCallback is the dialog builder and gets the title and the article prompt;
            // cancel is added with DialogButtonListener code 2.
            AlertDialog.Builder creator = new TextInputCallback(this, this, titel, optionAdd, 0);
            creator.setNegativeButton(android.R.string.cancel, new DialogButtonListener(this, 2));
            AlertDialog dialog = creator.create();
            // SOFT_INPUT_STATE_ALWAYS_VISIBLE is the window mode that keeps the keyboard shown
            // while the dialog has focus.
            DialogUtils.showWithSoftInput(dialog, WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            // Appends the current recipe text and a ';' to "<title>_rezept", as adding a list to a
            // recipe does, before opening that recipe.
            prefsHolder.addEntry(item.getTitle() + "_rezept", selectedRecipe);
            Intent newItemGIntent = new Intent(this, Rezept_Activity.class);
            // The title passed here is the recipe key, so picking "Kuchen" writes to
            // "Kuchen_rezept" and opens that recipe.
            newItemGIntent.putExtra("rezept", item.getTitle());
            startActivity(newItemGIntent);
        }
        // Returning true marks the selection as handled, and the framework's default handling is
        // not called.
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Add a toolbar item titled "clipboard"
        MenuItem mitem = menu.add("clipboard");
        mitem.setIcon(android.R.drawable.ic_input_get);
        // Attach the click listener
        mitem.setOnMenuItemClickListener(clipboardListener);
        // ALWAYS places the item directly in the toolbar instead of the overflow menu.
        MenuItemCompat.setShowAsAction(mitem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Returning true makes the menu display.
        return true;
    }
}
