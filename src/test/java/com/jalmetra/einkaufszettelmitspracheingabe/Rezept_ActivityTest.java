/*
 * Tests the screen for a single text recipe under Robolectric. Each test writes a recipe list
 * holding "Kuchen" and its ingredients into the default shared preferences, starts the activity
 * for that recipe and drives it through its menu listeners, dialog helpers and views. The
 * checkboxes in the recipe layout are the ingredient lines on screen, while prefs holds what was
 * stored. Each step (share, delete, add by typing or voice, edit, remove, import) is checked
 * against both.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Rezept_ActivityTest {

    /**
     * This is the same preferences store the activity reads, since both come from the default
     * preferences of the one Robolectric application, so values written here before start() are
     * what the screen loads.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private Rezept_Activity start(String ingredients) {
        // Ingredients are stored as items that each end in ";", so "Mehl;Eier;" gives two lines.
        // apply() updates the in-memory map at once, so the activity built next already sees them.
        prefs.edit().putString("rezepte_liste", "Kuchen;").putString("Kuchen_rezept", ingredients).apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Rezept_Activity.class).putExtra("rezept", "Kuchen");
        // setup() runs create, start and resume. Idling the main looper afterwards lets posted
        // work finish before the test reads the views.
        Rezept_Activity activity = Robolectric.buildActivity(Rezept_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private List<CheckBox> boxes(Rezept_Activity activity) {
        List<CheckBox> boxes = new ArrayList<>();
        LinearLayout layout = activity.findViewById(R.id.rezepte_layout);
        // Only CheckBox children are counted and any other child of the layout is skipped, so the
        // returned list follows the on-screen order of the ingredient lines.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof CheckBox) boxes.add((CheckBox) layout.getChildAt(i));
        }
        return boxes;
    }

    private CheckBox box(Rezept_Activity activity, String text) {
        for (CheckBox box : boxes(activity)) if (box.getText().toString().equals(text)) return box;
        // Putting the searched text into the failure makes a missing ingredient show directly in
        // the test report.
        throw new AssertionError(text);
    }

    private List<String> shown(Rezept_Activity activity) {
        List<String> names = new ArrayList<>();
        for (CheckBox box : boxes(activity)) names.add(box.getText().toString());
        return names;
    }

    @Test
    public void showsSharesAndClearsTheIngredients() {
        Rezept_Activity activity = start("Mehl;Eier;");
        assertEquals("Kuchen", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Mehl", "Eier"), shown(activity));

        // The menu listeners are called directly with a null item, which works only as long as
        // they do not read the item passed in.
        activity.shareListener.onMenuItemClick(null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share is wrapped in a chooser, and the actual send intent is taken from the
        // chooser's EXTRA_INTENT. Its text is every ingredient followed by a newline.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Mehl\nEier\n", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.deleteListener.onMenuItemClick(null);
        // Delete asks first. Only after the positive button does the stored string become empty
        // and the rows disappear.
        RecipeTestSupport.clickPositive();
        assertEquals("", prefs.getString("Kuchen_rezept", null));
        assertEquals(Arrays.asList(), shown(activity));
    }

    @Test
    public void ingredientLinesAreAddedByTypingAndByVoice() {
        Rezept_Activity activity = start("Mehl;");
        activity.addListener.onMenuItemClick(null);
        RecipeTestSupport.type("Zucker\nButter");
        // The comparison uses sets because only the presence of the three names matters here, not
        // where the added lines appear.
        assertEquals(new HashSet<>(Arrays.asList("Mehl", "Zucker", "Butter")), new HashSet<>(shown(activity)));

        // The separator setting splits one spoken phrase into several ingredients, so with "und"
        // the result "Milch und Salz" becomes the two lines "Milch" and "Salz".
        prefs.edit().putString("einstellungen_separator", "und").apply();
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new android.content.pm.ActivityInfo();
        recognizer.activityInfo.packageName = "speech";
        recognizer.activityInfo.name = "Speech";
        // Registers an activity for the speech recognition action in the shadow package manager,
        // so a query for that action resolves and the voice listener can start recognition for a
        // result.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        activity.voiceListener.onMenuItemClick(null);
        Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Milch und Salz")));
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, result);
        // Three lines already exist (Mehl, Zucker, Butter), so the two spoken items sit at
        // positions 3 and 4 of the shown list.
        assertEquals(Arrays.asList("Milch", "Salz"), shown(activity).subList(3, 5));

        // long press: edit one, remove one
        box(activity, "Mehl").performLongClick();
        // In the long-press menu, option 0 opens the edit dialog, which then takes the new text.
        // Option 1, used below, removes the line without a further prompt.
        RecipeTestSupport.choose(0);
        RecipeTestSupport.type("Vollkornmehl");
        box(activity, "Butter").performLongClick();
        RecipeTestSupport.choose(1);
        assertEquals(new HashSet<>(Arrays.asList("Vollkornmehl", "Zucker", "Milch", "Salz")), new HashSet<>(shown(activity)));
        // The stored string splits into four items, matching the four shown lines: Vollkornmehl,
        // Zucker, Milch and Salz.
        assertEquals(4, prefs.getString("Kuchen_rezept", null).split(";").length);
    }

    @Test
    public void onlyTheCheckedIngredientsGoToTheList() {
        Rezept_Activity activity = start("Mehl;Eier;Milch;");
        // Checking the first and third of three boxes selects Mehl and Milch. Eier stays unchecked
        // and must not be sent.
        boxes(activity).get(0).setChecked(true);
        boxes(activity).get(2).setChecked(true);
        activity.findViewById(R.id.import_button).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainListActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(Arrays.asList("Mehl", "Milch"), sent.getStringArrayListExtra("AddItems"));
        // The whole flag value is compared, so the intent to the main list must carry
        // REORDER_TO_FRONT and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, sent.getFlags());
    }
}
