/*
 * Robolectric tests of the item screen, which edits either an entry of a shopping list or a stored
 * product. Each test seeds lists, categories, units or products through `ListHelper` in the
 * application's storage. It then starts `ItemActivity` with extras, drives its fields, buttons,
 * child screens and dialogs, and reads the outcome back through `ListHelper`. The `click` and
 * `answer` helpers idle the main looper after each action, so posted work such as showing a dialog
 * or finishing has run before the assertions. The tests cover saving an edited entry, the quantity
 * buttons, creating a product with a new category, unit and barcode, deleting, name suggestions,
 * and the save prompt on back.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.AutoCompleteLoader;
import unnamed.ListHelper;

@RunWith(RobolectricTestRunner.class)
public class ItemActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so both fields are fresh per test and
     * share the application context used for all storage calls.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ListHelper helper = new ListHelper();

    /** Started as the main screen's context menu "edit" starts it. */
    private ActivityController<ItemActivity> editEntry(String name, String list, ListItem item) {
        // The unit, count and price extras come from the given item, while the name and list are
        // passed separately. A test can therefore open an entry under a name that differs from the
        // item's own, as the back test does with Hafermilch.
        Intent intent = new Intent(app, ItemActivity.class)
                .putExtra("itemname", name).putExtra("listname", list)
                .putExtra("itemtyp", item.getCounttyp()).putExtra("itemcount", item.getCount())
                .putExtra("itemprice", item.getPrice());
        // `setup()` takes the activity through create, start and resume, so the fields are already
        // filled from the extras when the test reads them.
        return Robolectric.buildActivity(ItemActivity.class, intent).setup();
    }

    /**
     * Idling after the click lets any work the click posted, such as an update of the input or a
     * finish, run before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the text field of the most recent dialog and confirms it with the positive button. The
     * cast requires that dialog to be an androidx `AlertDialog`.
     */
    private static void answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SettingsTestSupport.findEditText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the list "Einkauf" with Milch at index 0, whose quantity 2 and unit Packung the edit
     * test reads back, and Brot at index 1. Later assertions depend on this order.
     */
    private ArrayList<ListItem> oneEntryList() {
        helper.insertList(app, "Einkauf");
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListItem("Milch", 0, false, false, 0, 2f, "Packung", 1.5f, true));
        items.add(new ListItem("Brot", 0, false, false, 0, 1f, "Stück", 0f, true));
        helper.saveList(app, "Einkauf", items);
        return items;
    }

    @Test
    public void editListEntryWritesQuantityUnitAndPriceToTheList() {
        ArrayList<ListItem> items = oneEntryList();
        ActivityController<ItemActivity> controller = editEntry("Milch", "Einkauf", items.get(0));
        ItemActivity activity = controller.get();
        // A whole quantity is shown as "2", not "2.0".
        assertEquals("2", activity.quantityInput.getText().toString());
        assertEquals("Packung", activity.typSpinner.getSelectedItem().toString());

        // Plus adds one, so the quantity goes from 2 to 3, which the saved count confirms below.
        click(activity, R.id.menge_plus_button);
        // The price is typed with a decimal comma. The saved value 2.49 shows that the comma is
        // accepted.
        activity.priceInput.setText("2,49");
        // The unit is chosen by looking up "Flasche" in the spinner's adapter, which is cast to an
        // adapter of strings for `getPosition`.
        activity.typSpinner.setSelection(((android.widget.ArrayAdapter<String>) activity.typSpinner.getAdapter()).getPosition("Flasche"));
        // leaving the screen and coming back keeps what was typed
        controller.pause().resume();
        click(activity, R.id.saveItemButton);

        assertTrue(activity.isFinishing());
        // The edited entry is still at index 0 and Brot at index 1, so saving replaces the entry
        // in place rather than appending a new one.
        ListItem saved = helper.getListItems(app, "Einkauf").get(0);
        assertEquals("Milch", saved.getName());
        assertEquals(3f, saved.getCount(), 0.001f);
        assertEquals("Flasche", saved.getCounttyp());
        assertEquals(2.49f, saved.getPrice(), 0.001f);
        assertEquals("Brot", helper.getListItems(app, "Einkauf").get(1).getName());
        // Besides the list entry, the new unit is remembered for the product name Milch, as
        // `getUnit` returns it.
        assertEquals("Flasche", helper.getUnit(app, "Milch"));
    }

    @Test
    public void quantityButtonsCountByOneAndStopAtZero() {
        ArrayList<ListItem> items = oneEntryList();
        ItemActivity activity = editEntry("Milch", "Einkauf", items.get(0)).get();
        // "1,5" plus one gives "2.5": a comma is read as a decimal point on input, and the result
        // is written with a dot.
        activity.quantityInput.setText("1,5");
        click(activity, R.id.menge_plus_button);
        assertEquals("2.5", activity.quantityInput.getText().toString());
        // Minus from 1 gives 0, and a second minus keeps 0, so the quantity never goes below zero.
        activity.quantityInput.setText("1");
        click(activity, R.id.menge_minus_button);
        assertEquals("0", activity.quantityInput.getText().toString());
        click(activity, R.id.menge_minus_button);
        assertEquals("0", activity.quantityInput.getText().toString());
        // A non-numeric quantity counts as zero, so plus gives "1".
        activity.quantityInput.setText("viel");
        click(activity, R.id.menge_plus_button);
        assertEquals("1", activity.quantityInput.getText().toString());
    }

    @Test
    public void newProductWithNewCategoryUnitAndScannedBarcode() {
        // Camera permission is granted before the screen starts, so the scan button can go
        // straight to the scanner activity the test expects.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ItemActivity> controller = Robolectric.buildActivity(ItemActivity.class,
                new Intent(app, ItemActivity.class).putExtra("new", true)).setup();
        ItemActivity activity = controller.get();
        // With the "new" extra the quantity row is hidden.
        assertEquals(View.GONE, activity.quantityLayout.getVisibility());
        ShadowActivity shadow = shadowOf(activity);

        // category: Create_categorie_Activity in "mycat" mode returns the new name
        click(activity, R.id.cat_plus_button);
        // Pops the intent and request code of the category screen the plus button started for a
        // result.
        ShadowActivity.IntentForResult forCat = shadow.getNextStartedActivityForResult();
        assertEquals("mycat", forCat.intent.getStringExtra("mode"));
        Create_categorie_Activity create = Robolectric.buildActivity(Create_categorie_Activity.class, forCat.intent).setup().get();
        create.nameInput.setText("Backwaren");
        click(create, R.id.cat_save_button);
        assertTrue(create.isFinishing());
        // The item screen is paused while results are delivered and resumed afterwards, the order
        // a real return from another activity takes. `receiveResult` matches each result to its
        // request by the recorded intent.
        controller.pause();
        // Whatever result code and data the category screen set before finishing are passed back
        // unchanged.
        shadow.receiveResult(forCat.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());

        // barcode: Scanner_Activity returns "result"
        click(activity, R.id.qr_scan_button);
        ShadowActivity.IntentForResult forCode = shadow.getNextStartedActivityForResult();
        assertEquals(Scanner_Activity.class.getName(), forCode.intent.getComponent().getClassName());
        // The scanner's answer is faked directly as an OK result with the code in the "result"
        // extra, without building the scanner activity.
        shadow.receiveResult(forCode.intent, Activity.RESULT_OK, new Intent().putExtra("result", "4001234567890"));
        controller.resume();
        // After resume both returned values have been applied: the new category is selected and
        // the barcode fills its field.
        assertEquals("Backwaren", activity.catSpinner.getSelectedItem().toString());
        assertEquals("4001234567890", activity.barcodeInput.getText().toString());

        // unit: the plus button asks for a name
        click(activity, R.id.typ_plus_button);
        // Answers the name dialog that the unit plus button opened.
        answer("Laib");
        assertEquals("Laib", activity.typSpinner.getSelectedItem().toString());
        // A new unit is not added to the categories.
        assertFalse(helper.getCategories(app).contains("Laib"));

        activity.nameInput.setText("Roggenbrot");
        // A price with a dot, "3.2", is accepted as well as one with a comma.
        activity.priceInput.setText("3.2");
        click(activity, R.id.saveItemButton);

        assertTrue(activity.isFinishing());
        assertEquals("Backwaren", helper.getCategory(app, "Roggenbrot"));
        assertEquals("Laib", helper.getUnit(app, "Roggenbrot"));
        assertEquals(3.2f, helper.getPrice(app, "Roggenbrot"), 0.001f);
        assertEquals("4001234567890", helper.getBarcode(app, "Roggenbrot"));
        // After saving, the new unit is among the stored count types.
        assertTrue(helper.getCountTypes(app).contains("Laib"));
    }

    @Test
    public void deleteCategoryUnitAndProductAndSuggestNames() {
        // Seeds category Obst, unit Schale and the product Erdbeeren that uses both, with price
        // 2.99.
        helper.addCategory(app, "Obst");
        helper.addCountType(app, "Schale");
        helper.saveMyItem(app, null, "Erdbeeren", "Obst", "Schale", 2.99f, null, false);
        // Only a product name is passed, with no list, so the screen fills category, unit and
        // price from the stored product.
        ItemActivity activity = Robolectric.buildActivity(ItemActivity.class,
                new Intent(app, ItemActivity.class).putExtra("itemname", "Erdbeeren")).setup().get();
        assertEquals("Obst", activity.catSpinner.getSelectedItem().toString());
        assertEquals("Schale", activity.typSpinner.getSelectedItem().toString());
        assertEquals("2.99", activity.priceInput.getText().toString());

        // the loader onCreate starts, run here on the main thread so the result does not wait on it
        new AutoCompleteLoader(activity, (AutoCompleteTextView) activity.nameInput).run();
        // Erdbeeren is the only stored product, so it is the first suggestion the loader put into
        // the name field's adapter.
        assertEquals("Erdbeeren", ((AutoCompleteTextView) activity.nameInput).getAdapter().getItem(0));

        // The trash buttons delete the currently selected category and unit from storage.
        click(activity, R.id.cat_trash_button);
        assertFalse(helper.getCategories(app).contains("Obst"));
        click(activity, R.id.typ_trash_button);
        assertFalse(helper.getCountTypes(app).contains("Schale"));

        // The listener is called with null, so it must not need the clicked menu item. It opens a
        // confirmation dialog, which is confirmed next.
        activity.menuListener.onMenuItemClick(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // After deletion the product no longer has a stored unit.
        assertNull(helper.getUnit(app, "Erdbeeren"));
    }

    @Test
    public void backAsksToSaveOnlyAfterAChange() {
        ArrayList<ListItem> items = oneEntryList();
        // With nothing changed, back finishes the screen at once without a dialog.
        ItemActivity unchanged = editEntry("Milch", "Einkauf", items.get(0)).get();
        unchanged.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(unchanged.isFinishing());

        ItemActivity activity = editEntry("Milch", "Einkauf", items.get(0)).get();
        // A changed name makes back show a dialog instead of finishing.
        activity.nameInput.setText("Hafermilch");
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive answer saves, so the list's first entry now carries the new name.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("Hafermilch", helper.getListItems(app, "Einkauf").get(0).getName());

        // The entry is reopened under its new name with the old item's count of 2. The quantity is
        // changed to 7 and then discarded with the negative button.
        ItemActivity discarded = editEntry("Hafermilch", "Einkauf", items.get(0)).get();
        discarded.quantityInput.setText("7");
        discarded.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(discarded.isFinishing());
        // Discarding leaves the stored count at 2.
        assertEquals(2f, helper.getListItems(app, "Einkauf").get(0).getCount(), 0.001f);
    }
}
