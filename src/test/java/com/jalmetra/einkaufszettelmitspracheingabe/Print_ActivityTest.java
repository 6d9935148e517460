/*
 * Tests Print_Activity on the list from ToolsTestList.make. html holds the preview markup, and it
 * changes when the size spinner, strike box or layout radio group change. Printing hands the
 * context and wrapped html to PrintPage, whose static fields the test reads.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrintPage;

@RunWith(RobolectricTestRunner.class)
public class Print_ActivityTest {

    /**
     * Every preview starts with the list name in bold and underline, followed by two line breaks.
     */
    private static final String HEAD = "<b><u>Einkauf</b></u><br><br>";

    private Print_Activity start() {
        Intent intent = ToolsTestList.make(RuntimeEnvironment.getApplication(), Print_Activity.class);
        Print_Activity activity = Robolectric.buildActivity(Print_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void previewsAndPrintsTheList() {
        Print_Activity activity = start();
        // By default Äpfel is left out. It appears, struck through, only once the strike box is
        // checked in the next test.
        assertEquals(HEAD + "2 l Milch (1.5)<br><b>Obst</b><br> - 1 Stück Brot", activity.html);

        ((Spinner) activity.findViewById(R.id.size_spinner)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("35", activity.fontSize);
        assertEquals("35", PreferenceManager.getDefaultSharedPreferences(activity).getString("Print_Size", null));

        activity.findViewById(R.id.print_button).performClick();
        // PrintPage keeps the context and markup of the last print in static fields, which these
        // asserts read.
        assertTrue(PrintPage.context == activity);
        // Printing wraps the preview in a body and a paragraph whose font size is given in px.
        assertEquals("<body><p style=\"font-size:35px\">" + activity.html + "</p></body>", PrintPage.html);
    }

    @Test
    public void commasAndStruckEntries() {
        Print_Activity activity = start();
        ((CheckBox) activity.findViewById(R.id.strike_check)).setChecked(true);
        assertEquals(HEAD + "2 l Milch (1.5)<br><b>Obst</b><br> - <strike>Äpfel (2.0)</strike><br> - 1 Stück Brot", activity.html);
        RadioGroup group = activity.findViewById(R.id.ausrichtung_group);
        ((RadioButton) group.getChildAt(1)).setChecked(true);
        assertEquals(HEAD + "2 l Milch (1.5), <b>Obst</b>, <strike>Äpfel (2.0)</strike>, 1 Stück Brot", activity.html);
    }
}
