package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import unnamed.ActionClickListener2;
import unnamed.IngredientLongClickListener;
import unnamed.ListHelper;
import unnamed.PrefsHolder;
import unnamed.RecipeMenuListener;
import unnamed.RezeptMenuClickListener;

/**
 * activity to show ingredients of one recipe with import and add methods
 */
public class Rezept_Activity extends AppCompatActivity {

    public String recipeName;

    public SharedPreferences preferences;

    /**
     * Gets its preferences in onCreate; entries from voice input are added through it.
     */
    public final PrefsHolder recipeStore = new PrefsHolder();

    {
        // instance is created but not kept
        new ListHelper();
    }

    // show speech to text to get ingredients from voice input
    public final RecipeMenuListener voiceListener = new RecipeMenuListener(this, 0);

    // share all ingredients of a recipe
    public final RecipeMenuListener shareListener = new RecipeMenuListener(this, 1);

    // delete all ingredients of a recipe
    public final RecipeMenuListener deleteListener = new RecipeMenuListener(this, 2);

    // add one ingredient to a recipe
    public final RezeptMenuClickListener addListener = new RezeptMenuClickListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rezept_activity);

        // load information from calling activity
        Intent intent = getIntent();
        // The recipe name forms the pref key, e.g. "Pizza" is stored under "Pizza_rezept".
        recipeName = intent.getStringExtra("rezept");
        // The "liste" extra is read but not kept.
        intent.getStringExtra("liste");

        getSupportActionBar().setTitle(recipeName);                  // set activity title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);        // activate back arrow

        // get default settings
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // This must be set before onActivityResult calls addEntry.
        recipeStore.preferences = preferences;

        // import button, import all recipe ingredients into a shopping list
        Button buttonImport = findViewById(R.id.import_button);
        buttonImport.setOnClickListener(new ActionClickListener2(this, 6));

        refreshRecipeList();
    }

    /**
     * Inflate the menu to add entries to the action bar
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add("plus");
        item.setIcon(android.R.drawable.ic_menu_add);
        item.setOnMenuItemClickListener(addListener);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        MenuItem item2 = menu.add("mic");
        item2.setIcon(R.drawable.mic);
        item2.setOnMenuItemClickListener(voiceListener);
        MenuItemCompat.setShowAsAction(item2, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        MenuItem item3 = menu.add("trash");
        item3.setIcon(android.R.drawable.ic_menu_delete);
        item3.setOnMenuItemClickListener(deleteListener);
        MenuItemCompat.setShowAsAction(item3, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        MenuItem item5 = menu.add("share");
        item5.setIcon(android.R.drawable.ic_menu_share);
        item5.setOnMenuItemClickListener(shareListener);
        MenuItemCompat.setShowAsAction(item5, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    /**
     * get result from speech to text, add entries to a recipe
     */
    @SuppressWarnings("MagicNumber")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result of request 1 adds entries; a cancelled recognition leaves the
        // recipe unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // read voice input from speech to text app
            ArrayList<String> speechResult;
            // With einstellungen_force_new_voice set, the text comes under the key "result"
            // instead of RecognizerIntent.EXTRA_RESULTS.
            if (preferences.getBoolean("einstellungen_force_new_voice", false))
                speechResult = data.getStringArrayListExtra("result");
            else
                speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // get separator from settings
            String shopSeparator = preferences.getString("einstellungen_separator",
                    getResources().getString(R.string.einstellungen_standard_separator));

            String[] speechResultArray;
            // "+" is a regex metacharacter, so it goes into a character class that splits on every
            // single space or plus. For example, "milk + eggs" gives "milk", "", "", "eggs", and
            // "green beans" becomes two entries. Only the first recognition hypothesis is used.
            if (shopSeparator.equals("+"))
                speechResultArray = speechResult.get(0).split("[ " + shopSeparator + " ]");
            else
                speechResultArray = speechResult.get(0).split(" " + shopSeparator + " ");

            // add each element into the recipe
            for (String aSpeechResultArray : speechResultArray)
                recipeStore.addEntry(recipeName + "_rezept", aSpeechResultArray);

            refreshRecipeList();                              // show changed list
        }

        // super is called for every result, so other request codes still reach the default
        // handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void refreshRecipeList() {
        // layout of view
        LinearLayout rezepteLayout = findViewById(R.id.rezepte_layout);

        // The rows are cleared first, so repeated refreshes never show an ingredient twice.
        rezepteLayout.removeAllViews();                       // clear checkboxes

        // get rezepte list
        String rezepte = preferences.getString(recipeName + "_rezept", "");

        // split recipes into array
        String[] rezepteArray = rezepte.split(";");

        // if list is empty show a text
        TextView nothingHereText = findViewById(R.id.nothing_here_text);
        // This checks the raw string, so a value holding only ";" hides the empty-list text yet
        // draws no rows.
        if (preferences.getString(recipeName + "_rezept", "").isEmpty())
            nothingHereText.setVisibility(TextView.VISIBLE);
        else
            nothingHereText.setVisibility(TextView.INVISIBLE);

        // loop all entries of the array
        for (int i = 0; i < rezepteArray.length; i++) {

            // skip empty entries
            if (rezepteArray[i].isEmpty())
                continue;

            // create new checkbox
            CheckBox cb = new CheckBox(this);
            // Empty pieces, such as those from the "+" split, were skipped above and get no
            // checkbox.
            cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            cb.setText(rezepteArray[i]);
            // The tag is the full ingredient text, so duplicate ingredients share a tag.
            cb.setTag(rezepteArray[i]);
            cb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cb.setOnLongClickListener(new IngredientLongClickListener(this));

            TextView tv = new TextView(this);
            tv.setBackgroundResource(R.color.gray);
            tv.setHeight(1);

            rezepteLayout.addView(cb);
            rezepteLayout.addView(tv);
        }
    }
}
