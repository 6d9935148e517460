/*
 * Drives the product history screen under Robolectric. Each test seeds products with
 * ListHelper.saveMyItem, starts the activity for list "Einkauf" and lays its RecyclerView out by
 * hand before it touches rows, the search field, menus or snackbars. Order matters: view holders
 * exist only after layout, so start and tapRow both end by laying out again. Names are read from
 * activity.items, the adapter data, and not from drawn rows. Each deletion is checked both on
 * screen and in the store through ListHelper getters, and undo must restore both.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ListHelper;
import unnamed.MyItem;

@RunWith(RobolectricTestRunner.class)
public class MyItemsActivityTest {

    @Before
    public void forgetSnackbars() throws Exception {
        SettingsTestSupport.forgetSnackbars();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Writes through app, the same application the activity runs in, so the activity reads the
     * products seeded here.
     */
    private final ListHelper helper = new ListHelper();

    /** Products in this order of adding; Brot is bought three times, Zucker once. */
    private void products() {
        // The first save of each name passes null as the second argument and the later Brot saves
        // pass "Brot"; the swipe test then reads a buy count of 3 for Brot. On screen the default
        // order is apfel, Brot, Zucker, so lower-case apfel sorts ahead of Brot.
        helper.saveMyItem(app, null, "Zucker", null, "Packung", 0f, "4000000000001", true);
        helper.saveMyItem(app, null, "apfel", "Obst", "kg", 2.5f, null, false);
        helper.saveMyItem(app, null, "Brot", null, "Stück", 3f, null, true);
        helper.saveMyItem(app, "Brot", "Brot", null, "Stück", 3f, null, true);
        helper.saveMyItem(app, "Brot", "Brot", null, "Stück", 3f, null, true);
    }

    /** Started as "new list from history" starts it. */
    private MyItemsActivity start() {
        // setup() runs create, start and resume before the activity is returned.
        MyItemsActivity activity = Robolectric.buildActivity(MyItemsActivity.class,
                new Intent(app, MyItemsActivity.class).putExtra("liste", "Einkauf")).setup().get();
        // Advances the paused main looper by 100 ms so that work queued with a delay during
        // startup runs before the first layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        layout(activity);
        return activity;
    }

    private static void layout(MyItemsActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.my_items_rv);
        // Robolectric does not lay views out by itself, so the list is measured and laid out at an
        // exact 1080 x 1920; without this findViewHolderForAdapterPosition finds no holder, and
        // tapRow or onSwiped would get null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    private static List<String> names(MyItemsActivity activity) {
        ArrayList<String> names = new ArrayList<>();
        for (Object item : activity.items) {
            names.add(((MyItem) item).name);
        }
        return names;
    }

    private static void tapRow(MyItemsActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.my_items_rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Laid out again so that holders match the rows after the click changed their state.
        layout(activity);
    }

    private static void undo(MyItemsActivity activity) {
        // Clicks the snackbar's action button directly; idling afterwards lets the restore finish
        // before the caller asserts.
        activity.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectedProductsGoToTheMainList() {
        products();
        MyItemsActivity activity = start();
        assertEquals(Arrays.asList("apfel", "Brot", "Zucker"), names(activity));
        // Rows 0 and 2 are apfel and Zucker, and exactly those two arrive in the AddItems extra,
        // in list order.
        tapRow(activity, 0);
        tapRow(activity, 2);
        activity.findViewById(R.id.import_button).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainListActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(Arrays.asList("apfel", "Zucker"), sent.getStringArrayListExtra("AddItems"));
        // REORDER_TO_FRONT brings an existing main list activity to the front instead of starting
        // another one on top.
        assertTrue((sent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    @Test
    public void searchNewProductAndScrollToTop() {
        products();
        MyItemsActivity activity = start();
        // "ro" leaves only Brot, and "xyz" matches nothing, which shows the empty-state text.
        activity.searchEdit.setText("ro");
        assertEquals(Arrays.asList("Brot"), names(activity));
        activity.searchEdit.setText("xyz");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nothing_here_text).getVisibility());

        // The add action is called with null as the menu item and opens ItemActivity with new set
        // to true.
        activity.addClickListener.onMenuItemClick(null);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemActivity.class.getName(), sent.getComponent().getClassName());
        assertTrue(sent.getBooleanExtra("new", false));

        // Sixty extra products plus the three seeded ones give 63, the total the position text
        // must end with.
        for (int i = 0; i < 60; i++) {
            helper.saveMyItem(app, null, "Artikel " + (100 + i), null, "Stück", 0f, null, false);
        }
        activity.searchEdit.setText("");
        layout(activity);
        activity.recyclerView.scrollToPosition(40);
        layout(activity);
        // After the jump to row 40, a small scrollBy makes the list report a scroll; the button
        // and the "/ 63" text are checked only after that.
        activity.recyclerView.scrollBy(0, 10);
        assertEquals(View.VISIBLE, activity.scrollTopButton.getVisibility());
        assertTrue(activity.scrollPositionText.getText().toString().endsWith("/ 63"));
        activity.scrollTopButton.performClick();
        // The scroll back is animated, so the looper is advanced in 40 steps of 50 ms (2 s in
        // all), with a layout after each step, until row 0 is the first one visible.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            layout(activity);
        }
        assertEquals(0, activity.layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void sortOrdersNameTimeAndCount() {
        products();
        MyItemsActivity activity = start();
        RoboMenuItem byTime = new RoboMenuItem();
        byTime.setTitle(activity.getString(R.string.setting_sort_time));
        // The sort mode is chosen by the menu item's title, compared against the string resources.
        activity.onContextItemSelected(byTime);
        // Sorted by time, Brot comes first because it was saved last.
        assertEquals(Arrays.asList("Brot", "apfel", "Zucker"), names(activity));

        RoboMenuItem byCount = new RoboMenuItem();
        byCount.setTitle(activity.getString(R.string.setting_sort_how_often));
        activity.onContextItemSelected(byCount);
        // Sorted by count, Brot leads because it was saved three times. The choice is stored as
        // "count" under history_sort_art, which the next start reads.
        assertEquals(Arrays.asList("Brot", "Zucker", "apfel"), names(activity));
        assertEquals("count", PreferenceManager.getDefaultSharedPreferences(app).getString("history_sort_art", null));

        // the stored order is used on the next start
        assertEquals(Arrays.asList("Brot", "Zucker", "apfel"), names(start()));
    }

    @Test
    public void swipeDeleteAndUndoRestoresTheProduct() {
        products();
        MyItemsActivity activity = start();
        RecyclerView rv = activity.findViewById(R.id.my_items_rv);
        // Swiping row 0 (apfel), with direction 8 passed as is, removes it from the list and from
        // the store, where its unit then reads null.
        activity.swipeCallback.onSwiped(rv.findViewHolderForAdapterPosition(0), 8);
        assertEquals(Arrays.asList("Brot", "Zucker"), names(activity));
        assertNull(helper.getUnit(app, "apfel"));

        // Undo puts apfel back at the top with the unit, category and price it was saved with, and
        // with hasPrice set.
        undo(activity);
        assertEquals(Arrays.asList("apfel", "Brot", "Zucker"), names(activity));
        assertTrue(((MyItem) activity.items.get(0)).hasPrice);
        assertEquals("kg", helper.getUnit(app, "apfel"));
        assertEquals("Obst", helper.getCategory(app, "apfel"));
        assertEquals(2.5f, helper.getPrice(app, "apfel"), 0.001f);

        // Row 1 is Brot. After a swipe and an undo its buy count is still 3, so the three
        // purchases survive the round trip.
        activity.swipeCallback.onSwiped(rv.findViewHolderForAdapterPosition(1), 8);
        undo(activity);
        assertEquals(3, helper.getBuyCount(app, "Brot"));
    }

    @Test
    public void deleteSelectedAndUndoRestoresThemInPlace() {
        products();
        MyItemsActivity activity = start();
        tapRow(activity, 0);
        tapRow(activity, 2);
        // Deleting the selection removes apfel and Zucker and empties selectedItems.
        activity.trashClickListener.onMenuItemClick(null);
        assertEquals(Arrays.asList("Brot"), names(activity));
        assertTrue(activity.selectedItems.isEmpty());
        assertNull(helper.getUnit(app, "Zucker"));

        // Undo returns both products to positions 0 and 2, and Zucker keeps its barcode and a buy
        // count of 1; Brot, between them, still has no barcode.
        undo(activity);
        assertEquals(Arrays.asList("apfel", "Brot", "Zucker"), names(activity));
        assertTrue(((MyItem) activity.items.get(2)).hasBarCode);
        assertEquals("4000000000001", helper.getBarcode(app, "Zucker"));
        assertEquals(1, helper.getBuyCount(app, "Zucker"));
        assertFalse(((MyItem) activity.items.get(1)).hasBarCode);
    }
}
