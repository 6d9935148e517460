/*
 * Lets the user print a list. It builds an HTML fragment from the list's items and shows it as a
 * preview in a zoomable WebView. When the print button is pressed, it wraps that fragment with the
 * chosen font size and loads it into a new WebView with a PrintWebViewClient. Font size, alignment
 * and the strike option live in public fields, and the spinner, radio-group and checkbox listeners
 * each receive this activity. showPreview rebuilds html from these fields, and onClick uses
 * whatever html the last preview produced.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import unnamed.AlignmentCheckChangeListener;
import unnamed.ListHelper;
import unnamed.MiscUtils;
import unnamed.DialogUtils;
import unnamed.PrefsHolder;
import unnamed.PrintPage;
import unnamed.PrintWebViewClient;
import unnamed.SpinnerItemSelectListener;
import unnamed.StrikeCheckChangeListener;

public class Print_Activity extends AppCompatActivity implements View.OnClickListener {

    public SharedPreferences preferences;
    public final PrefsHolder printSettings = new PrefsHolder();;
    public String listName;
    /**
     * Pixel size as text, inserted into the CSS font-size of both the preview and the print page.
     * It starts at 25.
     */
    public String fontSize = "25";;
    /**
     * 0 puts each entry on its own line. Any other value joins the entries with commas.
     */
    public int alignment = 0;
    /**
     * Built by showPreview. Entries end with ';' until the final replace turns those into line
     * breaks or commas.
     */
    public String html = "";
    public CheckBox strikeCheck;
    public final ListHelper listStore = new ListHelper();
    /**
     * Held in a field so the print WebView stays referenced after onClick returns, while its page
     * is still loading.
     */
    private WebView printWebView;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any runtime exception during setup, such as a missing action bar or view, closes the
        // activity instead of leaving it half built.
        try{

            setContentView(R.layout.print_activity);

            //Shared Preferences
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            printSettings.preferences = preferences;

            this.getSupportActionBar().setTitle(this.getResources().getString(R.string.setting_print));

            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            Button printButton = this.findViewById(R.id.print_button);
            printButton.setOnClickListener(this);

            //Holt Extras von Intent (Listenname)
            listName = getIntent().getStringExtra("liste");

            strikeCheck = this.findViewById(R.id.strike_check);

            // Spinner für die Textgröße
            Spinner spinner_size = findViewById(R.id.size_spinner);

            ArrayAdapter<CharSequence> adapter_size = ArrayAdapter.createFromResource(this, R.array.print_size_array,
                    R.layout.spinner_item_neu);
            adapter_size.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_size.setAdapter(adapter_size);

            // Selects the stored Print_Size entry, or the "25" entry when nothing has been stored.
            int pos_size = adapter_size.getPosition(preferences.getString("Print_Size", "25"));

            spinner_size.setSelection(pos_size);
            spinner_size.setOnItemSelectedListener(new SpinnerItemSelectListener(this, 1));

            RadioGroup ausrichtung_group = this.findViewById(R.id.ausrichtung_group);

            ausrichtung_group.setOnCheckedChangeListener(new AlignmentCheckChangeListener(this, ausrichtung_group, 0));

            strikeCheck.setOnCheckedChangeListener(new StrikeCheckChangeListener(this, 1));

            // Runs last, after listName is read and the listeners are attached, so the first
            // preview uses the current field values.
            showPreview();

        }
        catch(RuntimeException ex){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only a view tagged print_button acts. The tag must be set, because toString is called on
        // it.
        if (v.getTag().toString().equals("print_button")) {

            // With fontSize 25 this gives <body><p style="font-size:25px">...</p></body> around
            // the current html.
            String htmlDoc = MiscUtils.appendTwo(
                    new StringBuilder("<body><p style=\"font-size:").append(fontSize).append("px\">"),
                    html, "</p></body>");

            // Set before loading, because the print page is taken from PrintPage.
            PrintPage.context = this;

            PrintPage.html = htmlDoc;

            // Created on the activity context and never added to the layout. It only loads the
            // page.
            WebView webView = new WebView(PrintPage.context);
            printWebView = webView;

            webView.setWebViewClient(
                    new PrintWebViewClient(2));

            // The body is wrapped once more in <html>, so the WebView receives
            // <html><body>...</body></html>.
            webView.loadDataWithBaseURL(
                    null,
                    MiscUtils.appendTwo(new StringBuilder("<html>"), PrintPage.html, "</html>"),
                    "text/HTML", "UTF-8", null);

        }
    }

    /**
     * Rebuilds html from the list title and items, then reloads the on-screen preview. Each call
     * starts html afresh, so the listeners can call it again after a setting changes.
     */
    public final void showPreview() {

        WebView webView = findViewById(R.id.print_webview);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        ListItem curItem;
        ArrayList<ListItem> list = listStore.getListItems(this, listName);

        html = MiscUtils.appendTwo(new StringBuilder("<b><u>"), listName, "</b></u><br><br>");

        String countText;
        String priceText;
        // Empty until a category with items is met in line layout. From then on it is never reset,
        // so every later entry is prefixed with " - ".
        String trenner = "";
        for (int i = 0; i < list.size(); i++) {

            countText = "";
            priceText = "";
            curItem = list.get(i);
            if (curItem.getType() == 1) {
                // Headers are written only when countCategoryItems reports items under them at
                // index i.
                if(ListHelper.countCategoryItems(i, list)>0){
                    html += ("<b>" + curItem.getName() + "</b>;");
                    if(alignment == 0){
                        trenner = " - ";
                    }
                }
            } else {
                if (curItem.getCount()> 0) {
                     String countValue = String.valueOf(curItem.getCount());

                     // A whole count such as 100.0 is cut at the dot to "100", while 2.5 stays
                     // "2.5".
                     if(curItem.getCount() % 1 == 0){
                          // möchte keine "100.0 stück" sondern nur "100 stück"
                          countValue = countValue.substring(0, countValue.indexOf("."));
                     }

                     countText = MiscUtils.newBuilderWith2(countValue, " ")
                              .append(curItem.getCounttyp())
                              .append(" ").toString();
                }
                if (curItem.getPrice() > 0) {
                     priceText = (" (" + curItem.getPrice()
                            + ")");
                }
                // Struck items appear, wrapped in <strike>, only when the strike checkbox is
                // ticked. Otherwise they are left out.
                if(curItem.getStrike()){
                    if(strikeCheck.isChecked()){
                        StringBuilder builder = new StringBuilder();
                        DialogUtils.appendFour(builder, html, trenner, "<strike>", countText);
                        html = builder.append(curItem.getName())
                            .append( priceText).append( "</strike>;").toString();
                    }
                } else {
                    html = MiscUtils.appendTwo(
                            new StringBuilder().append(html).append(trenner).append(countText)
                                    .append(curItem.getName()),
                            priceText, ";");
                }
            }
        }
        if (alignment == 0) {
            // For example, "Milk;Eggs;" becomes "Milk<br>Eggs<br>", or "Milk, Eggs, " in the comma
            // layout.
            html = html.replace(";", "<br>");
        } else {
            html = html.replace(";", ", ");
        }
        // Drops the last separator: "<br>" in the line layout, ", " in the comma layout.
        if (alignment == 0 || html.endsWith(", ")) {
            // In line layout 4 characters are always cut, so "Milk<br>Eggs<br>" ends as
            // "Milk<br>Eggs". In comma layout 2 characters are cut only when the text ends with ",
            // ".
            html = html.substring(0, html.length() - (alignment == 0 ? 4 : 2));
        }
        // The preview wraps html in a grey page with a 600px white card. The print page in onClick
        // uses only the font size.
        webView.loadDataWithBaseURL(null,
                MiscUtils.appendTwo(new StringBuilder("<body style=\"background-color: lightgrey;padding: 25px;\"><div align=\"center\"><p align=\"left\" style=\"font-size:").append(fontSize)
                .append("px; width: 600px; ;background-color: white;padding: 35px;\">"), html, "</p></div></body>"), "text/html",
                "UTF-8", null);
    }
}
