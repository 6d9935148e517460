/*
 * Runs Robolectric tests on three tool screens, each started with the intent that
 * ToolsTestList.make builds for it. A tap on the font screen saves or clears the chosen font in
 * the default shared preferences. The menu builder's check boxes rewrite the main_menu_list
 * string. The info screen shows its title and version and starts a mail intent and a privacy
 * intent.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** L8: Font_Activity, Menu_builder_Activity and Info_Activity, each started with a list. */
@RunWith(RobolectricTestRunner.class)
public class FontMenuInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void fontChoiceIsSaved() {
        Font_Activity activity = Robolectric.buildActivity(Font_Activity.class, ToolsTestList.make(context, Font_Activity.class)).create().get();
        // The test passes its own RadioButton to onClick, with the font name as its tag, instead
        // of using one from the screen.
        RadioButton font = new RadioButton(activity);
        font.setTag("NotoSerif-Regular");
        activity.onClick(font);
        assertEquals("NotoSerif-Regular", prefs.getString("einstellungen_new_font", null));
        // Choosing a font closes the screen.
        assertTrue(activity.isFinishing());

        font.setTag("Standard");
        activity.onClick(font);
        // The tag Standard removes the key instead of storing it, so having no saved font means
        // the standard font is used.
        assertFalse(prefs.contains("einstellungen_new_font"));
    }

    @Test
    public void menuEntriesAreChosen() {
        // Entries are stored as tags joined by semicolons; here cat and sort are set as checked
        // before the screen is built.
        prefs.edit().putString("main_menu_list", "cat;sort").apply();
        Menu_builder_Activity activity = Robolectric.buildActivity(Menu_builder_Activity.class, ToolsTestList.make(context, Menu_builder_Activity.class)).setup().get();
        LinearLayout layout = activity.findViewById(R.id.menu_layout);
        CheckBox cat = layout.findViewWithTag("cat");
        assertTrue(cat.isChecked());
        cat.setChecked(false);
        ((CheckBox) layout.findViewWithTag("print")).setChecked(true);
        // Each check change rewrites the string at once: unchecking cat drops it, and checking
        // print appends it at the end, which gives sort;print.
        assertEquals("sort;print", prefs.getString("main_menu_list", null));
    }

    @Test
    public void infoShowsVersionMailAndPrivacy() {
        Info_Activity activity = Robolectric.buildActivity(Info_Activity.class, ToolsTestList.make(context, Info_Activity.class)).setup().get();
        assertEquals("Einkaufszettel", ((TextView) activity.findViewById(R.id.info_title_text)).getText().toString());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version_text)).getText().toString());

        activity.findViewById(R.id.mail_button).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, and that inner intent is a
        // SENDTO with a mailto address.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        activity.findViewById(R.id.privacy_button).performClick();
        // The privacy button starts a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
