/*
 * Runs the category management screen under Robolectric through one scenario: add three
 * categories, rename one, drag one to the top, then swipe one away. Each add or edit click starts
 * a create screen, which the test builds from the started intent, fills in and saves. Results are
 * checked against ListHelper's stored data and, after a pause and resume reloads the screen,
 * against the adapter's list. A CategorySwipeCallback built on the same activity gets the drag and
 * swipe calls directly, without touch events.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import unnamed.CategorySwipeCallback;
import unnamed.ListHelper;

@RunWith(RobolectricTestRunner.class)
public class ManageCategoriesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ListHelper helper = new ListHelper();

    /**
     * Measures and lays out the list at a fixed 1080x1920 size so that
     * findViewHolderForAdapterPosition returns bound holders; before a layout pass it has none to
     * return.
     */
    private static void layout(ManageCategoriesActivity activity) {
        RecyclerView rv = activity.categoriesList;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** Runs the Create_categorie_Activity the manage screen just started: name, colour, save. */
    private void createCategory(ManageCategoriesActivity activity, String name, Integer color) {
        // getNextStartedActivity removes the intent it returns, so each add click must be followed
        // by exactly one call to this method.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Create_categorie_Activity.class.getName(), started.getComponent().getClassName());
        Create_categorie_Activity create = Robolectric.buildActivity(Create_categorie_Activity.class, started).setup().get();
        create.nameInput.setText(name);
        if (color != null) {
            // Picks the colour by opening the picker dialog from the preview, setting the colour
            // and confirming. Idling the main looper then runs any work the confirm posted. With a
            // null colour the category is saved without picking one.
            create.colorPreview.performClick();
            create.colorPickerView.setColor(color);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        create.findViewById(R.id.cat_save_button).performClick();
        assertTrue(create.isFinishing());
    }

    @Test
    public void addEditDeleteAndReorderCategories() {
        ActivityController<ManageCategoriesActivity> controller =
                Robolectric.buildActivity(ManageCategoriesActivity.class, new Intent(app, ManageCategoriesActivity.class)).setup();
        ManageCategoriesActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());

        activity.findViewById(R.id.add_category_button).performClick();
        createCategory(activity, "Obst", Color.GREEN);
        activity.findViewById(R.id.add_category_button).performClick();
        createCategory(activity, "Getränke", null);
        activity.findViewById(R.id.add_category_button).performClick();
        createCategory(activity, "Brot", null);
        // Pausing and resuming makes the screen reload its list, which should then hold the three
        // names in the order they were added.
        controller.pause().resume();
        layout(activity);
        assertEquals(Arrays.asList("Obst", "Getränke", "Brot"), activity.categoryAdapter.categories);
        assertEquals(Color.GREEN, helper.getCategoryColor(app, "Obst"));

        // edit: a tap opens the category with its colour; the rename reaches my items
        helper.saveMyItem(app, null, "Apfel", "Obst", "kg", 0f, null, false);
        // Position 0 is Obst, so the tap starts an edit intent that carries Obst's colour in the
        // "backcolor" extra.
        activity.categoriesList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Color.GREEN, edit.getIntExtra("backcolor", 0));
        Create_categorie_Activity create = Robolectric.buildActivity(Create_categorie_Activity.class, edit).setup().get();
        assertEquals("Obst", create.nameInput.getText().toString());
        create.nameInput.setText("Früchte");
        create.findViewById(R.id.cat_save_button).performClick();
        assertTrue(create.isFinishing());
        // Apfel was saved under Obst just above, so this shows the rename also updates items that
        // use the category.
        assertEquals("Früchte", helper.getCategory(app, "Apfel"));
        assertEquals(Color.GREEN, helper.getCategoryColor(app, "Früchte"));
        controller.pause().resume();
        layout(activity);
        assertEquals(Arrays.asList("Früchte", "Getränke", "Brot"), activity.categoryAdapter.categories);

        // reorder: drag Brot to the top; the order is stored on drop
        CategorySwipeCallback callback = new CategorySwipeCallback(activity);
        RecyclerView rv = activity.categoriesList;
        RecyclerView.ViewHolder brot = rv.findViewHolderForAdapterPosition(2);
        // Moving the holder from position 2 to 0 turns Früchte, Getränke, Brot into Brot, Früchte,
        // Getränke.
        callback.onMove(rv, brot, rv.findViewHolderForAdapterPosition(0));
        // The order is only written to storage when the drag ends here, so the storage check must
        // come after this call.
        callback.clearView(rv, brot);
        assertEquals(Arrays.asList("Brot", "Früchte", "Getränke"), helper.getCategories(app));
        assertEquals(Color.GREEN, helper.getCategoryColor(app, "Früchte"));

        // delete by swipe
        layout(activity);
        // The list is laid out again after the reorder, so position 1 is now Früchte, and swiping
        // it leaves Brot and Getränke in both storage and the adapter.
        callback.onSwiped(rv.findViewHolderForAdapterPosition(1), 8);
        assertEquals(Arrays.asList("Brot", "Getränke"), helper.getCategories(app));
        assertEquals(Arrays.asList("Brot", "Getränke"), activity.categoryAdapter.categories);
    }
}
