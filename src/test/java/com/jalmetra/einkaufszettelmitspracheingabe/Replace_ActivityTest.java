/*
 * Tests Replace_Activity, which stores pairs of spoken text and replacement in the replace_list
 * preference as "spoken;replacement;" segments. add types both fields and presses save. The test
 * adds two pairs and one pair with empty spoken text, then deletes a checked pair through
 * trashClickListener.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Replace_ActivityTest {

    private static void add(Replace_Activity activity, String spoken, String replacement) {
        ((EditText) activity.findViewById(R.id.sprach_edit)).setText(spoken);
        ((EditText) activity.findViewById(R.id.replace_edit)).setText(replacement);
        activity.findViewById(R.id.replace_save_button).performClick();
    }

    @Test
    public void addsListsAndDeletesCheckedPairs() {
        Intent intent = ToolsTestList.make(RuntimeEnvironment.getApplication(), Replace_Activity.class);
        Replace_Activity activity = Robolectric.buildActivity(Replace_Activity.class, intent).setup().get();
        add(activity, "milk", "Milch");
        add(activity, "eggs", "Eier");
        // An empty spoken text is not saved, so the stored string holds only two pairs.
        add(activity, "", "Brot");
        assertEquals("milk;Milch;eggs;Eier;", activity.preferences.getString("replace_list", null));

        LinearLayout rows = activity.findViewById(R.id.replace_layout);
        // Two saved pairs give four child views: two per pair, the first being the CheckBox.
        assertEquals(4, rows.getChildCount());
        assertEquals("milk - Milch", ((CheckBox) rows.getChildAt(0)).getText().toString());
        ((CheckBox) rows.getChildAt(0)).setChecked(true);
        // The trash listener is called directly with a null menu item.
        activity.trashClickListener.onMenuItemClick(null);

        // The checked milk pair is gone from both the preference string and the rows, leaving two
        // views.
        assertEquals("eggs;Eier;", activity.preferences.getString("replace_list", null));
        assertEquals(2, rows.getChildCount());
        assertEquals("eggs - Eier", ((CheckBox) rows.getChildAt(0)).getText().toString());
    }
}
