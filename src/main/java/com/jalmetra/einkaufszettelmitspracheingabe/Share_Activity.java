/*
 * Builds a shareable text from the shopping list named by the "liste" intent extra, shows it as a
 * paper-style HTML preview in a WebView, and sends it as plain text through the system chooser.
 * loadPrintView walks the list items from ListHelper, formats the count, unit and price of each
 * type-0 item, and uses outputMode to pick between one line per item and a comma-separated line.
 * The strike checkbox decides whether struck items are included. printText is shared state:
 * loadPrintView writes it and onClick sends it.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import unnamed.AlignmentCheckChangeListener;
import unnamed.ListHelper;
import unnamed.MiscUtils;
import unnamed.PrefsHolder;
import unnamed.StrikeCheckChangeListener;

public class Share_Activity extends AppCompatActivity implements View.OnClickListener {

    public final PrefsHolder prefsHolder = new PrefsHolder();
    public final ListHelper listRepository = new ListHelper();
    /**
     * Read from the "liste" extra and passed to ListHelper to load the items.
     */
    public String listName;

    /**
     * Holds the text from the last loadPrintView run; onClick sends exactly this value.
     */
    public String printText;
    public CheckBox strikeCheckBox;
    /**
     * Inserted as the CSS font-size in pixels for the preview paragraph.
     */
    public final String fontSize;
    /**
     * Mode 0 ends each item with "<br>"; any other value ends it with ", ".
     */
    public int outputMode;

    public Share_Activity() {
        fontSize = "25";
        outputMode = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Close the activity if it cannot be set up
        try {
            setContentView(R.layout.share_activity);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            prefsHolder.preferences = preferences;
            getSupportActionBar().setTitle(getResources().getString(R.string.setting_share));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Button button = findViewById(R.id.print_button);
            button.setOnClickListener(this);
            strikeCheckBox = findViewById(R.id.strike_check);
            listName = getIntent().getStringExtra("liste");
            RadioGroup radioGroup = findViewById(R.id.ausrichtung_group);
            // The radio group and the strike checkbox get listeners that hold this activity, each
            // given a mode number.
            radioGroup.setOnCheckedChangeListener(new AlignmentCheckChangeListener(this, radioGroup, 1));
            this.strikeCheckBox.setOnCheckedChangeListener(new StrikeCheckChangeListener(this, 2));
            loadPrintView();
        } catch (RuntimeException rex) {
            finish();
            return;
        }


    }

    /**
     *   Builds the list text and loads the print preview
     */
    public final void loadPrintView() {
        WebView webView = findViewById(R.id.print_webview);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        printText = "";
        ArrayList<ListItem> listData = listRepository.getListItems(this, listName);
        for (int i = 0; i < listData.size(); i++) {
            ListItem listItem = listData.get(i);
            String countText = "";
            String priceText = "";
            // Only items of type 0 are printed; all other types are left out.
            if (listItem.getType() == 0) {
                if (listItem.getCount() > 0.0f) {
                    String shortCountString = String.valueOf(listItem.getCount());
                    // Whole counts drop the ".0": for example, 2.0f becomes "2.0", and cutting at
                    // indexOf(".") = 1 gives "2". A count of 2.5 stays "2.5".
                    if (listItem.getCount() % 1.0f == 0.0f) {
                         shortCountString = shortCountString.substring(0, shortCountString.indexOf("."));
                    }
                    countText = MiscUtils.newBuilderWith2(shortCountString, " ").append(listItem.getCounttyp()).append(" ").toString();
                }
                if (listItem.getPrice() > 0.0f) {
                    // The price is appended as its raw float value, for example " (1.99)".
                    priceText = " (" + listItem.getPrice() + ")";
                }
                // A struck item is printed only while the strike checkbox is ticked; unstruck
                // items are always printed.
                if (listItem.getStrike()) {
                    if (this.strikeCheckBox.isChecked()) {
                        if (this.outputMode == 0) {
                            this.printText = MiscUtils.newBuilderWith2(this.printText, countText).append(listItem.getName()).append(priceText).append("<br>").toString();
                        } else {
                            this.printText = MiscUtils.newBuilderWith2(this.printText, countText).append(listItem.getName()).append(priceText).append(", ").toString();
                        }
                    }
                } else if (this.outputMode == 0) {
                    this.printText = MiscUtils.newBuilderWith2(this.printText, countText).append(listItem.getName()).append(priceText).append("<br>").toString();
                } else {
                    this.printText = MiscUtils.newBuilderWith2(this.printText, countText).append(listItem.getName()).append(priceText).append(", ").toString();
                }
            }
        }
        // Removes the last separator: four characters for "<br>" in mode 0 and two for ", "
        // otherwise. For example, "Milch, Brot, " becomes "Milch, Brot".
        if (this.printText.length() > 2) {
            if (this.outputMode == 0) {
                this.printText = this.printText.substring(0, this.printText.length() - 4);
            } else {
                this.printText = this.printText.substring(0, this.printText.length() - 2);
            }
        }
        // Wraps the text in a 600-pixel-wide white box on a grey page; the base URL is null
        // because the HTML loads nothing external.
        webView.loadDataWithBaseURL(null, MiscUtils.appendTwo(new StringBuilder("<body style=\"background-color: lightgrey;padding: 25px;\"><div align=\"center\"><p align=\"left\" style=\"font-size:").append(this.fontSize).append("px; width: 600px; height: 1000px;background-color: white;padding: 35px;\">"), this.printText, "</p></div></body>"), "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View view) {
        // The button is identified by its tag, so the clicked view must carry a tag.
        if (view.getTag().toString().equals("print_button")) {
            if (this.outputMode == 0) {
                // This overwrites printText itself, so later shares send the newline version until
                // loadPrintView rebuilds the text.
                this.printText = this.printText.replace("<br>", "\n");
            }
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, this.printText);
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_text)));
        }
    }

}
