/*
 * Shows a list's costs as two pie charts. One chart has a slice per priced item. The other has a
 * slice per category, holding the summed prices of the items that follow each category header. The
 * list name comes from the "liste" intent extra. The items come from the list helper, while the
 * centre total comes from a separate SQL sum over the same list. In both charts and in the total,
 * the price-multiply setting decides whether a price is multiplied by its quantity.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import unnamed.ListHelper;


public class PriceChartActivity extends AppCompatActivity {

    public final ListHelper listStore = new ListHelper();
    public SharedPreferences preferences;
    public String listName;
    public boolean multiplyPrices;

    /**
     * Eight fixed colours for the item chart. MPAndroidChart uses the colour list cyclically, so
     * the ninth slice gets the first colour again.
     */
    public final int[] chartColors = { ColorTemplate.rgb("F15854"), ColorTemplate.rgb("5DA5DA"),
            ColorTemplate.rgb("FAA43A"), ColorTemplate.rgb("60BD68"), ColorTemplate.rgb("F17CB0"), ColorTemplate.rgb("B2912F"),
            ColorTemplate.rgb("B276B2"), ColorTemplate.rgb("DECF3F")};


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.price_chart_activity);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        listName = getIntent().getStringExtra("liste");

        this.getSupportActionBar().setTitle(this.getResources().getString(R.string.context_list_cost_overview));

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Defaults to true when the setting has never been stored.
        multiplyPrices = preferences.getBoolean("einstellungen_price_multiply", true);

        PieChart Chart_Items = this.findViewById(R.id.Chart_items);

        ArrayList<PieEntry> chartItemsEntries = new ArrayList<>();

        ArrayList<ListItem> ItemsToVisualize = listStore.getListItems(this, listName);

        //Listenpreis, Gesamt
        float inListTotalPrice = getListPrice(listName);
        // Rounds the total to two decimals. For example, 12.3456 times 100 is 1234.56, which
        // rounds to 1235 and divides back to 12.35.
        inListTotalPrice =  (float) (Math.round(inListTotalPrice*100.0)/100.0);

        // Hier werden die ListItems in eine PieChart Ansicht aufgeteilt
        if(ItemsToVisualize != null) {
            for (ListItem item : ItemsToVisualize) {
                float price = 0;

                // Null items and items with a price of 0 or less get no slice.
                if (item != null && item.getPrice() > 0) {

                    // With count 2.5 and price 4 the slice is 10. With count 0, or with
                    // multiplying switched off, it is just 4. Multiplying by 100 and dividing
                    // again leaves the value unrounded, unlike the total.
                    if(item.getCount() != 0 && multiplyPrices){
                        price = item.getCount() * item.getPrice() *100/100;
                    } else {
                        price = item.getPrice();
                    }

                    if(price > 0) {
                        // The label carries the float text of the price, e.g. "Milk(10.0)".
                        PieEntry TempPieChartDataItem = new PieEntry(price, item.getName() + "(" + price + ")");
                        chartItemsEntries.add(TempPieChartDataItem);
                    }
                }

            }
        }

        PieDataSet itemDataSet = new PieDataSet(chartItemsEntries, "");
        int ueberschuss = ColorTemplate.COLOR_NONE;
        ArrayList<Integer> pieLayerColors = new ArrayList<>();
        for(int color2 : chartColors){
            pieLayerColors.add(color2);
        }
        itemDataSet.setColors(pieLayerColors);

        PieData chartItemsData = new PieData(itemDataSet);
        Chart_Items.setDescription(null);
        Chart_Items.getLegend().setEnabled(false);
        // Slice values are not drawn, because each label already contains its price.
        for(IPieDataSet temp : chartItemsData.getDataSets()){
            temp.setDrawValues(false);
        }

        Chart_Items.setData(chartItemsData);
        Chart_Items.invalidate();

        // The centre shows the rounded SQL total, e.g. "12.35", not a sum of the slices.
        Chart_Items.setCenterText(String.valueOf(inListTotalPrice));
        Chart_Items.setCenterTextSize(30);
        Chart_Items.setEntryLabelColor(Color.BLACK);
        Chart_Items.setEntryLabelTextSize(18);
        Chart_Items.setUsePercentValues(false);



        //Jetzt folgt das Aufteilen der Chart nach Kategorien

        float preis_summe_temp = 0;

        // Items before the first category header form a leading group named with the no-category
        // text.
        String entry_name_text = this.getResources().getString(R.string.item_edit_no_cat);

        PieChart Chart_Cats = this.findViewById(R.id.Chart_Cats);

        ArrayList<PieEntry> chartCatsEntries = new ArrayList<>();

        int counter_cat = 0;
        ArrayList<Integer> pieLayerColorsCat = new ArrayList<>();

        if (ItemsToVisualize != null) {
            for (ListItem item : ItemsToVisualize) {
                // A type-1 row is a category header. It closes the group collected so far and
                // starts a new one named after itself. Trace: A(3), header X, B(2), header Y,
                // header Z, C(5). At X the leading group gets its colour and a 3.0 slice, and X's
                // colour is pushed. At Y, X gets a 2.0 slice and Y's colour is pushed. At Z, Y has
                // no sum, so Y's colour is removed and Z's is pushed. At the end Z gets 5.0. The
                // result is three colours matching three slices.
                if (item.getType() == 1) {

                    counter_cat++;

                    // Grau für Einträge ohne Kategorie
                    if (entry_name_text.equals(this.getResources().getString(R.string.item_edit_no_cat))
                            && preis_summe_temp > 0) {
                        // Pushed only while the closing group is the leading no-category group and
                        // has a sum, so that group's slice gets its own colour ahead of the
                        // header's.
                        pieLayerColorsCat.add(-8882056);
                    }

                    if (preis_summe_temp > 0) {
                        PieEntry TempDataItem_cat = new PieEntry(preis_summe_temp, entry_name_text + "("+preis_summe_temp+")");
                        chartCatsEntries.add(TempDataItem_cat);
                    } else if (counter_cat > 1) {
                        // The previous category got no slice, so its colour is dropped as well.
                        pieLayerColorsCat.remove(pieLayerColorsCat.size() - 1);
                    }

                    // Each header's colour is pushed in advance for the slice its group may
                    // produce. The removal branch above takes it back if that group sums to 0.
                    pieLayerColorsCat.add(item.getColor());

                    entry_name_text = item.getName();

                    preis_summe_temp = 0;

                } else {
                    // Uses the same multiply rule as the item chart, with count 0 meaning the
                    // price is counted once.
                    if(item.getCount() != 0 && multiplyPrices){
                        preis_summe_temp = preis_summe_temp + (item.getCount() * item.getPrice());
                    } else {
                        preis_summe_temp = preis_summe_temp + item.getPrice();
                    }
                }
            }
            // Closes the last group, since no further header follows to do it.
            if (preis_summe_temp > 0) {
                PieEntry TempDataItem_cat = new PieEntry(preis_summe_temp, entry_name_text+ "("+preis_summe_temp+")");
                chartCatsEntries.add(TempDataItem_cat);
            }
        }

        // The category chart is filled only when the list has at least one header. Otherwise
        // Chart_Cats is given no data.
        if(counter_cat > 0){

            PieDataSet catsDataSet = new PieDataSet(chartCatsEntries, "");
            catsDataSet.setColors(pieLayerColorsCat);

            PieData chartDataCats = new PieData(catsDataSet);
            Chart_Cats.setDescription(null);
            Chart_Cats.getLegend().setEnabled(false);
            for(IPieDataSet temp : chartDataCats.getDataSets()){
                temp.setDrawValues(false);
            }

            Chart_Cats.setData(chartDataCats);
            Chart_Cats.invalidate();

            Chart_Cats.setCenterText(String.valueOf(inListTotalPrice));
            Chart_Cats.setCenterTextSize(22);
            Chart_Cats.setEntryLabelColor(Color.BLACK);
            Chart_Cats.setEntryLabelTextSize(16);
            Chart_Cats.setUsePercentValues(false);
        }
    }

    /**
     * Sums price times quantity over the list's rows; a quantity of 0 or less, or
     * einstellungen_price_multiply off, counts the price once.
     */
    private float getListPrice(String listname) {
        float result = 0;

        Log.i("DEBUG","ListHelper | getlistprice()");

        // Einfache Anführungszeichen für die SQL-Abfrage maskieren
        if (listname != null) {
            // Doubling single quotes keeps the name inside the SQL string literal. For example,
            // Kid's becomes list='Kid''s'.
            listname = listname.replace("'", "''");
        }

        String abfrage = "select quantity, price from main WHERE list='" + listname + "'";

        Cursor c = listStore.databaseHelper.rawQuery(this,abfrage);

        if(c != null) {
            // Column 0 is the quantity and column 1 the price, in the order selected above.
            while (c.moveToNext()) {

                float temp = c.getFloat(0);

                // Here only a quantity above 0 triggers the multiplication. For example, quantity
                // 3 and price 1.5 adds 4.5, while quantity 0 adds 1.5.
                if (temp > 0 && multiplyPrices) {
                    result += (temp * c.getFloat(1));
                } else {
                    result += c.getFloat(1);
                }

            }
            c.close();
        }

        return result;
    }
}
