/*
 * Tests the share screen on the list built by ToolsTestList.make. By default it sends one entry
 * per line as plain text through a chooser. The orientation radio group and the strike checkbox
 * rebuild printText as soon as they change. The second radio button joins entries with ", " and
 * the first with "<br>". Checking strike adds the entry "Äpfel (2.0)", which is otherwise left
 * out.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Share_ActivityTest {

    private Share_Activity start() {
        Intent intent = ToolsTestList.make(RuntimeEnvironment.getApplication(), Share_Activity.class);
        return Robolectric.buildActivity(Share_Activity.class, intent).setup().get();
    }

    @Test
    public void sharesTheListAsLines() {
        Share_Activity activity = start();
        activity.findViewById(R.id.print_button).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Lines are joined by "\n" with no trailing newline after the last entry.
        assertEquals("2 l Milch (1.5)\n1 Stück Brot", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commasAndStruckEntries() {
        Share_Activity activity = start();
        RadioGroup group = activity.findViewById(R.id.ausrichtung_group);
        ((RadioButton) group.getChildAt(1)).setChecked(true);
        // No button press is needed: checking the radio button alone updates printText.
        assertEquals("2 l Milch (1.5), 1 Stück Brot", activity.printText);
        ((CheckBox) activity.findViewById(R.id.strike_check)).setChecked(true);
        assertEquals("2 l Milch (1.5), Äpfel (2.0), 1 Stück Brot", activity.printText);
        ((RadioButton) group.getChildAt(0)).setChecked(true);
        // The first radio button puts "<br>" into printText, while the text actually shared by
        // default used "\n".
        assertEquals("2 l Milch (1.5)<br>Äpfel (2.0)<br>1 Stück Brot", activity.printText);
    }
}
