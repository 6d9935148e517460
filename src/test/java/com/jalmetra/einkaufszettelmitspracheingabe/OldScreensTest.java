/*
 * Exercises four older screens under Robolectric: purchase history, a new list merged from
 * existing lists, stored barcodes and the background picker. The screens keep each list as a
 * semicolon-joined string in the default SharedPreferences, keyed by list name, with "listen"
 * holding the names; history and barcodes sit in DatabaseHelper tables. The tests seed and read
 * those stores directly. Row layouts put a divider after each checkbox, so the row at position p
 * is child 2p. Dialogs are driven through enter and ok, which press the positive button of the
 * latest dialog, and menu, which fills a fresh options menu and clicks an item by index.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.rarepebble.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import oldsyncserver.OldSyncServer;

/** The older screens of O2: history, new list from lists, barcodes, background. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The screens read the same default preferences, so values committed here are what they find
     * on start.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void historyAddsCheckedNamesRenamesAndDeletes() {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        // History rows get counts 9, 5 and 1, so the screen first lists them by count, largest
        // first, with the count in brackets.
        db.execSQL("INSERT INTO history (name, count) VALUES ('Milch', 5), ('Brot', 9), ('apfel', 1)");
        // "Einkauf" already holds Zucker, which must still be there after the import below.
        preferences.edit().putString("Einkauf", "Zucker").putBoolean("einstellungen_immer_alphabetisch", true).commit();
        History_Activity activity = Robolectric.buildActivity(History_Activity.class,
                new Intent(context, History_Activity.class).putExtra("liste", "Einkauf")).setup().get();
        LinearLayout rows = activity.findViewById(R.id.history_layout);
        assertEquals("[Brot (9), Milch (5), apfel (1)]", labels(rows).toString());
        // Menu item 2 sorts by name. apfel comes first, so case is ignored, and the counts are
        // dropped from the labels.
        menu(activity, 2);
        assertEquals("[apfel, Brot, Milch]", labels(rows).toString());

        // Child 4 is the third row, Milch; a long click on it opens the rename dialog.
        rows.getChildAt(4).performLongClick();
        enter("Vollmilch");
        assertEquals("[apfel, Brot, Vollmilch]", labels(rows).toString());

        ((CheckBox) rows.getChildAt(0)).setChecked(true);
        // With apfel checked, menu item 3 deletes it once OK is pressed in the confirmation.
        menu(activity, 3);
        ok();
        assertEquals("[Brot, Vollmilch]", labels(rows).toString());

        ((CheckBox) rows.getChildAt(2)).setChecked(true);
        ((CheckBox) rows.getChildAt(0)).setChecked(true);
        // Children 2 and 0 are Vollmilch and Brot. Importing adds them to the stored Zucker, gives
        // the string asserted below and finishes the screen.
        activity.findViewById(R.id.import_button).performClick();
        assertEquals("Brot;Vollmilch;Zucker", preferences.getString("Einkauf", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newListFromListsMergesTheCheckedListsAndOpensIt() {
        // Two lists, A and B; checkboxes 0 and 2 are their rows.
        preferences.edit().putString("listen", "A;B").putString("A", "x;y").putString("B", "z").commit();
        Create_from_lists_Activity activity = Robolectric.buildActivity(Create_from_lists_Activity.class).setup().get();
        LinearLayout boxes = activity.findViewById(R.id.multi_layout);
        assertEquals("[A, B]", labels(boxes).toString());
        ((CheckBox) boxes.getChildAt(0)).setChecked(true);
        ((CheckBox) boxes.getChildAt(2)).setChecked(true);
        activity.findViewById(R.id.import_button).performClick();
        // The merged list holds B's items first, then A's, each followed by a semicolon. The new
        // name is appended to "listen", and the main list opens on it.
        enter("Neu");
        assertEquals("z;x;y;", preferences.getString("Neu", ""));
        assertEquals("A;B;Neu", preferences.getString("listen", ""));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainListActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("Neu", main.getStringExtra("liste"));

        // a name that is taken leaves that list as it was
        activity.findViewById(R.id.import_button).performClick();
        // Naming the merge "A", a name already in use, leaves A's items as they were and starts no
        // screen.
        enter("A");
        assertEquals("x;y", preferences.getString("A", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void barcodeIsScannedNamedUploadedRenamedAndDeleted() throws Exception {
        // OldSyncServer runs inside the test and records uploaded barcodes; the finally block
        // stops it even when an assertion fails.
        OldSyncServer server = OldSyncServer.start();
        try {
            preferences.edit().putString("sync_server_url", server.url()).commit();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            Barcode_Activity activity = Robolectric.buildActivity(Barcode_Activity.class).setup().get();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.nothing_here_text).getVisibility());
            // Menu item 0 starts the scanner. Its result comes back as a "result" extra with the
            // code, and the name dialog then opens.
            menu(activity, 0);
            Intent scan = shadowOf(activity).getNextStartedActivity();
            assertEquals(Scanner_Activity.class.getName(), scan.getComponent().getClassName());
            shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "4001234567890"));
            enter("Milch & Honig");
            LinearLayout rows = activity.findViewById(R.id.barcode_layout);
            assertEquals("[Milch & Honig]", labels(rows).toString());
            // The calls above do not wait for the upload, so the server is polled up to 50 times
            // at 100 ms (about 5 s) until a barcode has arrived.
            for (int i = 0; i < 50 && server.barcodes().isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("Milch & Honig", server.barcodes().get("4001234567890"));

            // Renaming by long click keeps the code, as the query on the barcodes table confirms.
            rows.getChildAt(0).performLongClick();
            enter("Vollmilch");
            assertEquals("[Vollmilch]", labels(rows).toString());
            Cursor cursor = new DatabaseHelper(context).getReadableDatabase().rawQuery("select code from barcodes where name='Vollmilch'", null);
            assertTrue(cursor.moveToFirst());
            assertEquals("4001234567890", cursor.getString(0));
            cursor.close();

            ((CheckBox) rows.getChildAt(0)).setChecked(true);
            // Menu item 1 deletes the checked row after OK, and neither the row nor its divider
            // stays.
            menu(activity, 1);
            ok();
            assertEquals(0, rows.getChildCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void backgroundTakesATileAColourAndAGalleryPicture() throws Exception {
        Background_Activity tiles = Robolectric.buildActivity(Background_Activity.class).setup().get();
        // Tile bg3 stores "3" as a string and closes the screen.
        tiles.findViewById(R.id.bg3).performClick();
        assertEquals("3", preferences.getString("einstellungen_background", ""));
        assertTrue(tiles.isFinishing());

        // The colour is an int, as the settings screen stores and reads it.
        preferences.edit().putInt("einstellungen_background_color", 0xFF336699).commit();
        Background_Activity activity = Robolectric.buildActivity(Background_Activity.class).setup().get();
        // bg7 opens a colour picker preloaded with the stored colour. OK stores "7" and the new
        // colour, and a freshly built screen paints farb_view_hintergrund with it.
        activity.findViewById(R.id.bg7).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ColorPickerView colorPicker = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        assertEquals(0xFF336699, colorPicker.getColor());
        colorPicker.setColor(0xFF00AA00);
        ok();
        assertEquals("7", preferences.getString("einstellungen_background", ""));
        assertEquals(0xFF00AA00, preferences.getInt("einstellungen_background_color", 0));
        activity = Robolectric.buildActivity(Background_Activity.class).setup().get();
        assertEquals(0xFF00AA00, ((ColorDrawable) activity.findViewById(R.id.farb_view_hintergrund).getBackground()).getColor());

        // A picked picture shows scaled to the tile's 130 x 165.
        File picture = new File(context.getCacheDir(), "quer.png");
        // A 400 x 200 PNG in the cache folder serves as the gallery picture. Its 2:1 shape differs
        // from the tile's, so the 130 x 165 result shows the picture is stretched to the tile size
        // without keeping its aspect ratio.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The static path is set before the provider is registered under the authority "media", so
        // its query answers with this file.
        PictureProvider.path = picture.getPath();
        Robolectric.buildContentProvider(PictureProvider.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The read permission is granted before bg8 is clicked, and the click then starts an
        // ACTION_PICK intent.
        activity.findViewById(R.id.bg8).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned Uri has the authority "media", so the screen's query for the picked image
        // reaches PictureProvider.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.custom_image)).getDrawable()).getBitmap();
        assertEquals(130, shown.getWidth());
        assertEquals(165, shown.getHeight());
        assertEquals("8", preferences.getString("einstellungen_background", ""));
        assertEquals(picture.getPath(), preferences.getString("einstellungen_background_path", ""));
        // Pressing OK after the pick stores the theme "trans".
        ok();
        assertEquals("trans", preferences.getString("einstellungen_theme", ""));
    }

    /** The gallery: one picture, whose file path is path. */
    public static class PictureProvider extends ContentProvider {
        /**
         * Static, so the test can set it while Robolectric creates the provider instance; every
         * query returns this value.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Builds a cursor with the caller's columns and one row holding path; uri and
            // selection are ignored. MatrixCursor.addRow needs one value per column, so a query
            // must ask for exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported here: insert returns null, while delete and update return 0
            // and store nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Types the text into the input dialog on screen and presses OK. */
    private static void enter(String text) {
        // Takes the most recent dialog and types into the first EditText found depth-first in its
        // window.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the OK click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first, parent before children, and returns the first match; it returns
        // null when no view in the tree has the type.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The checkbox labels of the rows (every other child is a divider). */
    private static List<String> labels(LinearLayout rows) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only CheckBox children count, so dividers are skipped and entry i of the result is
            // child 2i.
            if (rows.getChildAt(i) instanceof CheckBox) {
                labels.add(((CheckBox) rows.getChildAt(i)).getText().toString());
            }
        }
        return labels;
    }

    /** Presses OK in the dialog on screen. */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(Activity activity, int index) {
        // A new RoboMenu is filled by the activity's own onCreateOptionsMenu, so an index follows
        // the order in which items are added there.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.getItem(index)).click();
    }
}
