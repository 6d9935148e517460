/*
 * Builds a settings screen on which the user picks which of ten menu entries are shown, as a
 * vertical list of check boxes separated by gray one-pixel dividers. Entries 0 to 4 sit under the
 * left-column heading and entries 5 to 9 under the right-column heading. Each box carries its
 * entry id as its tag. It starts checked when that id appears in the semicolon-separated
 * "main_menu_list" preference. Changes to a box go to a StrikeCheckChangeListener created with
 * this activity.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import unnamed.UiUtils;
import unnamed.StrikeCheckChangeListener;

public class Menu_builder_Activity extends AppCompatActivity
        implements View.OnClickListener
{

    /**
     * Default shared preferences; onCreate reads "main_menu_list" from them once for every entry
     * it builds.
     */
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_builder_activity);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Titelzeile einstellen
        getSupportActionBar().setTitle(getResources().getString(R.string.einstellungen_menu_bearbeiten));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout menu_layout = findViewById(R.id.menu_layout);
        // Clears whatever the layout holds, so the list consists only of the views added below.
        menu_layout.removeAllViews();

        // The order here fixes both display order and column grouping, and these ids are the
        // tokens that "main_menu_list" stores.
        ArrayList <String> menu_column_id = new ArrayList<>();
        menu_column_id.add("cat");
        menu_column_id.add("item");
        menu_column_id.add("sort");
        menu_column_id.add("share");
        menu_column_id.add("print");
        menu_column_id.add("myitems");
        menu_column_id.add("import");
        menu_column_id.add("recipe");
        menu_column_id.add("notification");
        menu_column_id.add("sync");

        for (int i=0;i<menu_column_id.size();i++)
        {
            // A heading goes in before index 0 and before index 5, so moving an entry across
            // position 5 moves it to the other column.
            if (i==0 || i==5)
            {
                TextView textView = new TextView(this);
                if (i==0) { textView.setText("  "+getResources().getString(R.string.einstellungen_spalte_links)); }
                else { textView.setText("  "+getResources().getString(R.string.einstellungen_spalte_rechts));}
                textView.setTextColor(ContextCompat.getColor(this, R.color.blue_highlight));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                textView.setTypeface(null, Typeface.BOLD);

                TextView divider_head = new TextView(this);
                divider_head.setBackgroundResource(R.color.gray);
                // One pixel high, so the gray background shows as a thin rule under the heading.
                divider_head.setHeight(1);

                menu_layout.addView(textView);
                menu_layout.addView(divider_head);
            }

            String menu_name = menu_column_id.get(i);
            // Stays null for an id with no branch below, so every id added to the list also needs
            // a caption branch here.
            String caption=null;
            if (menu_name.equals("cat")) { caption = getResources().getString(R.string.categories_title); }
            else if (menu_name.equals("item")) { caption = getResources().getString(R.string.item_context_titel); }
            else if (menu_name.equals("sort")) { caption = getResources().getString(R.string.setting_sortieren); }
            else if (menu_name.equals("share")) { caption = getResources().getString(R.string.setting_share); }
            else if (menu_name.equals("print")) { caption = getResources().getString(R.string.setting_print); }
            else if (menu_name.equals("myitems")) { caption = getResources().getString(R.string.setting_history); }
            else if (menu_name.equals("import")) { caption = getResources().getString(R.string.setting_import); }
            else if (menu_name.equals("recipe")) { caption = getResources().getString(R.string.setting_rezept); }
            else if (menu_name.equals("notification")) { caption = getResources().getString(R.string.setting_notification); }
            else if (menu_name.equals("sync")) { caption = getResources().getString(R.string.einstellungen_sync); }

            CheckBox checkBox = new CheckBox(this);
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            checkBox.setText(caption);
            // The tag holds the same id string that "main_menu_list" uses, so the box can be
            // matched to its entry without reading its caption.
            checkBox.setTag(menu_column_id.get(i));
            // Converts 48 dp to pixels as a minimum touch height.
            checkBox.setMinimumHeight(UiUtils.dpToPx(48.0F));
            checkBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            String entry = menu_column_id.get(i);
            // Example: "cat;sort;sync" splits into cat, sort and sync, so only those three boxes
            // start checked. An empty preference splits into one empty token, which matches no id,
            // so every box starts unchecked.
            String[] main_menu_list = preferences.getString("main_menu_list","").split(";");
            for (int x=0;x<main_menu_list.length;x++)
            {
                // Matching is exact per token, so a stored "myitems" does not check the "item"
                // box.
                if (main_menu_list[x].equals(entry))
                {
                    checkBox.setChecked(true);
                    break;
                }
            }

            // The listener is attached only after setChecked, so restoring the saved state does
            // not fire it.
            checkBox.setOnCheckedChangeListener(new StrikeCheckChangeListener(this, 0));


            TextView divider = new TextView(this);
            divider.setBackgroundResource(R.color.gray);
            divider.setHeight(1);

            menu_layout.addView(checkBox);
            menu_layout.addView(divider);
        }

    }

    @Override
    public void onClick(View v) {

    }

}
