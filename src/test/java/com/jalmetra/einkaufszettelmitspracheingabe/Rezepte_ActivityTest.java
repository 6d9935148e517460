/*
 * Tests the recipe overview screen, which keeps text recipe names under "rezepte_liste" and
 * picture recipe names under "rezepte_liste_img", each name ending in ";". Each row in the
 * overview layout is a LinearLayout whose first child carries the recipe name as its tag and whose
 * last child is the clickable name. Picture rows have three children. rows(), row() and nameOf()
 * read that structure, while the tests open, add, import, delete and rename recipes and check the
 * stored preferences and files.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Rezepte_ActivityTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void forgetFileProviderRoots() throws Exception {
        RecipeTestSupport.forgetFileProviderRoots();
    }

    private Rezepte_Activity start() {
        Rezepte_Activity activity = Robolectric.buildActivity(Rezepte_Activity.class).setup().get();
        // Idling the main looper lets posted work such as building the rows finish before the
        // tests read the layout.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The rows of the overview: name, then "img" for image rows. */
    private List<String> rows(Rezepte_Activity activity) {
        List<String> rows = new ArrayList<>();
        LinearLayout layout = activity.findViewById(R.id.rezepte_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (!(layout.getChildAt(i) instanceof LinearLayout)) continue;
            ViewGroup row = (ViewGroup) layout.getChildAt(i);
            // A row with three children counts as a picture row. Appending " img" lets one string
            // show both name and kind, as in "Pizza img".
            rows.add(row.getChildAt(0).getTag() + (row.getChildCount() == 3 ? " img" : ""));
        }
        return rows;
    }

    private ViewGroup row(Rezepte_Activity activity, String name) {
        LinearLayout layout = activity.findViewById(R.id.rezepte_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View row = layout.getChildAt(i);
            // Rows are matched on the tag of their first child rather than on visible text. Other
            // children of the layout are skipped.
            if (row instanceof LinearLayout && name.equals(((ViewGroup) row).getChildAt(0).getTag())) return (ViewGroup) row;
        }
        throw new AssertionError(name);
    }

    private View nameOf(Rezepte_Activity activity, String name) {
        ViewGroup row = row(activity, name);
        // The last child of a row is the name view, whose click opens the recipe and whose long
        // press opens the rename/delete menu.
        return row.getChildAt(row.getChildCount() - 1);
    }

    @Test
    public void listsOpensAndAddsRecipes() throws Exception {
        prefs.edit().putString("rezepte_liste", "Suppe;").putString("rezepte_liste_img", "Pizza;").apply();
        // This picture sits in the public documents folder. At start the screen is expected to
        // copy it into its own picture folder and set "recipe_images_migrated", which the next
        // asserts check.
        File oldPicture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Rezepte/Pizza.jpg");
        RecipeTestSupport.writePicture(oldPicture, 8, 8);
        Rezepte_Activity activity = start();
        // the old picture was copied once into the app's folder
        assertTrue(new File(activity.getRecipeImageDirectory(), "Pizza.jpg").exists());
        assertTrue(prefs.getBoolean("recipe_images_migrated", false));
        // Text recipes are listed before picture recipes.
        assertEquals(Arrays.asList("Suppe", "Pizza img"), rows(activity));

        nameOf(activity, "Suppe").performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Rezept_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Suppe", opened.getStringExtra("rezept"));
        nameOf(activity, "Pizza").performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Rezept_img_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Pizza", opened.getStringExtra("rezept"));

        // new text recipe; a second one of the same name is refused
        activity.addListener.onMenuItemClick(null);
        RecipeTestSupport.type("Kuchen");
        // The same name is added twice, but only one "Kuchen" is stored. New names go to the
        // front, giving "Kuchen;Suppe;".
        activity.addListener.onMenuItemClick(null);
        RecipeTestSupport.type("Kuchen");
        assertEquals("Kuchen;Suppe;", prefs.getString("rezepte_liste", ""));
        assertEquals(Arrays.asList("Kuchen", "Suppe", "Pizza img"), rows(activity));

        // image recipe from the camera: the photo goes to <folder>/Brot.jpg through the FileProvider
        activity.cameraListener.onMenuItemClick(null);
        // The name dialog comes before the camera intent, because the typed name decides the
        // output file, here Brot.jpg.
        RecipeTestSupport.type("Brot");
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera gets a content URI under the app's FileProvider authority rather than a file
        // path.
        assertTrue(output.toString().startsWith("content://com.jalmetra.einkaufszettelmitspracheingabe.provider/"));
        assertTrue(output.getPath().endsWith("/Brot.jpg"));
        // The camera result carries no data, so the test writes the photo where the output URI
        // points before delivering RESULT_OK. "Brot" is then stored in front of "Pizza".
        RecipeTestSupport.writePicture(new File(activity.getRecipeImageDirectory(), "Brot.jpg"), 8, 8);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("Brot;Pizza;", prefs.getString("rezepte_liste_img", ""));

        // image recipe from the gallery: the picked picture is copied in
        File picked = new File(activity.getCacheDir(), "picked.png");
        RecipeTestSupport.writePicture(picked, 4, 4);
        activity.galleryListener.onMenuItemClick(null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The gallery path asks for no typed name, so the name the activity picked is read from
        // pendingRecipeName.
        String name = activity.pendingRecipeName;
        // Equal lengths show the picked file was copied without change, even though it is stored
        // under a .jpg name.
        assertEquals(picked.length(), new File(activity.getRecipeImageDirectory(), name + ".jpg").length());
        assertEquals(name + ";Brot;Pizza;", prefs.getString("rezepte_liste_img", ""));
    }

    @Test
    public void checkedRecipesAreImportedOrDeletedAndRenamed() throws Exception {
        // Sets up two text recipes with ingredients and one picture recipe.
        prefs.edit().putString("rezepte_liste", "Suppe;Kuchen;").putString("rezepte_liste_img", "Pizza;")
                .putString("Suppe_rezept", "Lauch;Brühe;").putString("Kuchen_rezept", "Mehl;").apply();
        Rezepte_Activity activity = start();
        File pizza = new File(activity.getRecipeImageDirectory(), "Pizza.jpg");
        // The picture is written after the screen has started, into the folder the screen uses, so
        // deleting Pizza can be checked by the file disappearing.
        RecipeTestSupport.writePicture(pizza, 8, 8);

        ((CheckBox) row(activity, "Suppe").getChildAt(0)).setChecked(true);
        ((CheckBox) row(activity, "Pizza").getChildAt(0)).setChecked(true);
        activity.findViewById(R.id.import_button).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainListActivity.class.getName(), sent.getComponent().getClassName());
        // Only text recipes contribute ingredients. The checked picture recipe adds nothing, so
        // only Suppe's "Lauch" and "Brühe" are sent.
        assertEquals(Arrays.asList("Lauch", "Brühe"), sent.getStringArrayListExtra("AddItems"));

        // Trash removes every checked recipe of both kinds without a confirmation dialog: Suppe's
        // name and its "_rezept" entry, and Pizza's name and its picture file.
        activity.trashListener.onMenuItemClick(null);
        assertEquals("Kuchen;", prefs.getString("rezepte_liste", ""));
        assertFalse(prefs.contains("Suppe_rezept"));
        assertEquals("", prefs.getString("rezepte_liste_img", ""));
        assertFalse(pizza.exists());
        assertEquals(Arrays.asList("Kuchen"), rows(activity));

        // long press: rename takes the ingredients along
        nameOf(activity, "Kuchen").performLongClick();
        // Option 0 renames. The ingredients move from "Kuchen_rezept" to "Torte_rezept" and the
        // old key is removed.
        RecipeTestSupport.choose(0);
        RecipeTestSupport.type("Torte");
        assertEquals("Torte;", prefs.getString("rezepte_liste", ""));
        assertEquals("Mehl;", prefs.getString("Torte_rezept", ""));
        assertFalse(prefs.contains("Kuchen_rezept"));
        nameOf(activity, "Torte").performLongClick();
        // Option 1 deletes the recipe. With the list now empty, the "nothing here" text becomes
        // visible.
        RecipeTestSupport.choose(1);
        assertEquals("", prefs.getString("rezepte_liste", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nothing_here_text).getVisibility());
    }
}
