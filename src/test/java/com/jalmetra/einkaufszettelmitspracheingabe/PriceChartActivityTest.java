/*
 * Tests the price pie charts on the list built by ToolsTestList.make, which gives Milch and Äpfel.
 * The labels helper turns a chart's data set into its entry labels, in order. The tests compare
 * those labels and the center text against the price setting and the categories. The second test
 * also saves a separate one-item list with no category and opens the chart on it.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PriceChartActivityTest {

    /**
     * Reads the chart's single data set entry by entry, keeping the order of the slices.
     */
    private static List<String> labels(PieChart chart) {
        IPieDataSet set = chart.getData().getDataSet();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
        }
        return labels;
    }

    private PriceChartActivity start(Context context) {
        // The intent from ToolsTestList.make targets PriceChartActivity.
        return Robolectric.buildActivity(PriceChartActivity.class, ToolsTestList.make(context, PriceChartActivity.class)).setup().get();
    }

    @Test
    public void costsPerItemAndPerCategoryWithTheTotal() {
        PriceChartActivity activity = start(RuntimeEnvironment.getApplication());
        PieChart items = activity.findViewById(R.id.Chart_items);
        PieChart cats = activity.findViewById(R.id.Chart_Cats);

        // With the multiply setting left at its default, Milch shows 3.0, while the next test
        // gives 1.5 without multiplying. The center total is 3.0 + 2.0 = 5.0.
        assertEquals(Arrays.asList("Milch(3.0)", "Äpfel(2.0)"), labels(items));
        assertEquals("5.0", items.getCenterText().toString());
        // Milch has no category and so falls under "Keine Kategorie"; Äpfel falls under Obst. The
        // category slices add up to the same 5.0.
        assertEquals(Arrays.asList("Keine Kategorie(3.0)", "Obst(2.0)"), labels(cats));
        assertEquals(5f, cats.getData().getYValueSum(), 0f);
        assertEquals("5.0", cats.getCenterText().toString());
        // The Obst slice, at index 1, is expected to get this exact color.
        assertEquals(0xFF00AA00, cats.getData().getDataSet().getColor(1));
    }

    @Test
    public void pricesOnceWithoutMultiplyAndNoCategoryChartWithoutCategories() {
        Context context = RuntimeEnvironment.getApplication();
        // apply updates the in-memory preferences at once, so the activity built next already
        // reads false.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("einstellungen_price_multiply", false).apply();
        PriceChartActivity activity = start(context);
        // Unmultiplied, Milch counts 1.5, so the total is 1.5 + 2.0 = 3.5.
        assertEquals(Arrays.asList("Milch(1.5)", "Äpfel(2.0)"), labels(activity.findViewById(R.id.Chart_items)));
        assertEquals("3.5", ((PieChart) activity.findViewById(R.id.Chart_items)).getCenterText().toString());

        ArrayList<ListItem> plain = new ArrayList<>();
        plain.add(new ListItem("Käse", 0, false, false, 0, 3f, "", 2.5f, true));
        // Saves a one-item list named "Käse", whose item's chart value is expected to be 2.5.
        new unnamed.ListHelper().saveList(context, "Käse", plain);
        Intent intent = new Intent(context, PriceChartActivity.class).putExtra("liste", "Käse");
        PriceChartActivity cheese = Robolectric.buildActivity(PriceChartActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("Käse(2.5)"), labels(cheese.findViewById(R.id.Chart_items)));
        // With no categorised item the category chart gets no data at all.
        assertNull(((PieChart) cheese.findViewById(R.id.Chart_Cats)).getData());
    }
}
