/*
 * Tests Import_Activity, which turns pasted or shared text into list entries or recipe lines.
 * start inserts a list called Drogerie, launches the screen with the text as the share extra, and
 * runs pending main-thread work. importWith types the text, chooses a separator by spinner
 * position and fills the custom field. It then returns the AddItems extra of the intent that the
 * import button starts.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.List;

import unnamed.TextInputCallback;

@RunWith(RobolectricTestRunner.class)
public class Import_ActivityTest {

    private Import_Activity start(String shared) {
        Context context = RuntimeEnvironment.getApplication();
        new unnamed.ListHelper().insertList(context, "Drogerie");
        Intent intent = ToolsTestList.make(context, Import_Activity.class).putExtra("share", shared);
        Import_Activity activity = Robolectric.buildActivity(Import_Activity.class, intent).setup().get();
        // Idling the main looper runs posted work, such as spinner selection callbacks, before the
        // test acts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private List<String> importWith(Import_Activity activity, String text, int separator, String custom) {
        ((EditText) activity.findViewById(R.id.import_text)).setText(text);
        ((Spinner) activity.findViewById(R.id.split_spinner)).setSelection(separator);
        // The separator spinner's selection callback runs only when the looper idles, and that
        // callback is what adds or removes the custom field.
        shadowOf(Looper.getMainLooper()).idle();
        activity.custom_split_text.setText(custom);
        activity.findViewById(R.id.import_button).performClick();
        return shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("AddItems");
    }

    @Test
    public void sharedTextGoesToTheChosenList() {
        Import_Activity activity = start("Milch\nBrot");
        ((Spinner) activity.findViewById(R.id.list_spinner)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.import_button).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainListActivity.class.getName(), sent.getComponent().getClassName());
        // The entries arrive as Brot then Milch, which is not the order they were typed in.
        assertEquals(Arrays.asList("Brot", "Milch"), sent.getStringArrayListExtra("AddItems"));
        // Exactly REORDER_TO_FRONT must be set, with no other flag, so an already open main screen
        // is brought forward.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, sent.getFlags());
        // The chosen list is remembered under last_list.
        assertEquals("Drogerie", activity.preferences.getString("last_list", null));
    }

    @Test
    public void separators() {
        Import_Activity activity = start("");
        // Separator 0 splits on line breaks only and keeps Brot Käse together; separator 1 splits
        // on spaces and keeps the line break between Milch and Brot.
        assertEquals(Arrays.asList("Brot Käse", "Milch"), importWith(activity, "Milch\nBrot Käse", 0, ""));
        assertEquals(Arrays.asList("Käse", "Milch\nBrot"), importWith(activity, "Milch\nBrot Käse", 1, ""));
        // custom: the field appears under the spinner only while "custom" is chosen
        assertEquals(Arrays.asList("Brot", "Milch"), importWith(activity, "Milch+Brot", 6, "+"));
        // While custom is chosen, the field sits in the same parent as the spinner.
        assertSame(((Spinner) activity.findViewById(R.id.split_spinner)).getParent(), activity.custom_split_text.getParent());
        // an empty custom separator leaves the text whole
        assertEquals(Arrays.asList("ab"), importWith(activity, "ab", 6, ""));
        importWith(activity, "x", 0, "");
        // Choosing a built-in separator again detaches the field, so its parent becomes null.
        assertNull(activity.custom_split_text.getParent());
    }

    @Test
    public void textBecomesARecipeOrIsAddedToOne() {
        Import_Activity activity = start("Mehl\nEier");
        ((RadioButton) activity.findViewById(R.id.import_recipe_radio)).setChecked(true);
        activity.findViewById(R.id.import_button).performClick();
        // In recipe mode the import lines are joined with semicolons into selectedRecipe; the test
        // then supplies the recipe name directly through TextInputCallback.
        assertEquals("Mehl;Eier", activity.selectedRecipe);

        // Entering Kuchen adds Kuchen; to rezepte_liste, stores the lines with a trailing
        // semicolon under Kuchen_rezept, and opens that recipe.
        new TextInputCallback(activity, activity, "t", "m", 0).onTextEntered("Kuchen");
        assertEquals("Kuchen;", activity.preferences.getString("rezepte_liste", null));
        assertEquals("Mehl;Eier;", activity.preferences.getString("Kuchen_rezept", null));
        assertEquals("Kuchen", shadowOf(activity).getNextStartedActivity().getStringExtra("rezept"));

        activity.preferences.edit().putString("Eintopf_rezept", "Linsen;Reis;").apply();
        activity.selectedRecipe = "Karotten;Sellerie";
        RoboMenuItem recipe = new RoboMenuItem();
        recipe.setTitle("Eintopf");
        activity.onContextItemSelected(recipe);
        // Adding to an existing recipe picked by title appends the new lines after the stored
        // ones: Linsen;Reis; plus Karotten;Sellerie gives Linsen;Reis;Karotten;Sellerie;.
        assertEquals("Linsen;Reis;Karotten;Sellerie;", activity.preferences.getString("Eintopf_rezept", null));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Rezept_Activity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void pastesTheClipboard() {
        Import_Activity activity = start(null);
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "Eier\nMehl"));
        activity.clipboardListener.onMenuItemClick(null);
        // The plain-text clip is pasted into the import field as it is, line break included.
        assertEquals("Eier\nMehl", ((EditText) activity.findViewById(R.id.import_text)).getText().toString());
    }
}
