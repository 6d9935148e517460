/*
 * Tests the old list sync screens against OldSyncServer, which is started before each test,
 * stopped after it, and whose URL is stored under sync_server_url. Shared lists live in the sync
 * table of DatabaseHelper, written by SyncClient.saveList or by the screens, and are read back
 * through column and enabled. The lists themselves sit in the default preferences: "listen" holds
 * the names, and a "_strike" key holds each list's struck items. After every button press that
 * reaches the server, the main looper is advanced 1.1 s before anything is checked. Started
 * screens are checked through started, which takes the next started intent each time.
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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import oldsyncserver.OldSyncServer;

/** The old list sync screens (O1) against the replacement of the old sync service. */
@RunWith(RobolectricTestRunner.class)
public class OldSyncTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    private OldSyncServer server;

    @Before
    public void startServer() throws Exception {
        SettingsTestSupport.forgetSnackbars();
        RecipeTestSupport.forgetFileProviderRoots();
        server = OldSyncServer.start();
        preferences.edit().putString("sync_server_url", server.url()).commit();
        // "listen" holds empty entries between names, which the release spinner leaves out.
        // Einkauf has Milch and Brot, with Brot struck.
        preferences.edit().putString("listen", "Einkauf;;Party;").putString("Einkauf", "Milch;Brot").putString("Einkauf_strike", "Brot").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void syncScreenListsTheSharedListsAndLeadsToTheOtherScreens() {
        Sync_Activity empty = Robolectric.buildActivity(Sync_Activity.class).setup().get();
        // With no shared list the info panel shows, and its release and link panels open the
        // release and link screens.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.info_layout).getVisibility());
        empty.findViewById(R.id.release_info_layout).performClick();
        started(empty, Sync_release_Activity.class);
        empty.findViewById(R.id.link_info_layout).performClick();
        started(empty, Sync_link_Activity.class);

        // Two shared lists, ABC and XYZ. Only Party gets a non-empty fourth argument, and its
        // row's second text ends with the yes string.
        SyncClient.saveList(context, "ABC", "Einkauf", "", "1");
        SyncClient.saveList(context, "XYZ", "Party", "hash", "2");
        Sync_Activity activity = Robolectric.buildActivity(Sync_Activity.class).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.info_layout).getVisibility());
        LinearLayout rows = activity.findViewById(R.id.sync_listen_layout);
        // Two lists give four children, so each row is followed by another view and Party is child
        // 2.
        assertEquals(4, rows.getChildCount());
        ViewGroup party = (ViewGroup) rows.getChildAt(2);
        assertEquals("Party", ((TextView) ((ViewGroup) party.getChildAt(0)).getChildAt(0)).getText().toString());
        assertTrue(((TextView) ((ViewGroup) party.getChildAt(0)).getChildAt(1)).getText().toString().endsWith(context.getString(R.string.misc_yes)));

        ((SwitchCompat) party.getChildAt(1)).setChecked(false);
        // Turning the switch off writes "false" to enabled. The row is then looked up again, and
        // its switch is still off.
        assertEquals("false", enabled("XYZ"));
        party = (ViewGroup) rows.getChildAt(2);
        assertFalse(((SwitchCompat) party.getChildAt(1)).isChecked());

        // Clicking a row opens the show screen with that list's id; options item 0 is release and
        // item 1 is link.
        party.performClick();
        assertEquals("XYZ", started(activity, Sync_show_Activity.class).getStringExtra("id"));
        menu(activity, 0);
        started(activity, Sync_release_Activity.class);
        menu(activity, 1);
        started(activity, Sync_link_Activity.class);
    }

    @Test
    public void releasePublishesTheListWithASaltedHashAndShowsIt() {
        preferences.edit().putString("listen", ";").commit();
        Sync_release_Activity noNames = Robolectric.buildActivity(Sync_release_Activity.class).setup().get();
        // With ";" there are no names, so the spinner falls back to the standard list name string.
        assertEquals(context.getString(R.string.standard_liste), ((Spinner) noNames.findViewById(R.id.list_spinner)).getSelectedItem());

        preferences.edit().putString("listen", "Einkauf;;Party;").commit();
        Sync_release_Activity activity = Robolectric.buildActivity(Sync_release_Activity.class).setup().get();
        Spinner lists = activity.findViewById(R.id.list_spinner);
        // "Einkauf;;Party;" gives two entries, so empty names are left out.
        assertEquals(2, lists.getCount());
        String id = release(activity, "geheim");

        OldSyncServer.SharedList shared = server.list(id);
        assertEquals("Einkauf", shared.name);
        assertEquals("Milch;Brot", shared.items);
        assertEquals("Brot", shared.strikes);
        // The salt has five digits with no leading zero, 10000 to 99999.
        assertTrue(shared.salt.matches("[1-9][0-9]{4}"));
        // The server keeps the SHA-512 hash of the password followed by the salt; 512 bits written
        // in hex are 128 characters.
        assertEquals(AppUtils.hash("geheim" + shared.salt, "sha512"), shared.pass);
        assertEquals(128, shared.pass.length());
        // The local row keeps the same hash and the server's last-change value.
        assertEquals(shared.pass, column(id, "pass"));
        assertEquals(shared.lastChange, column(id, "last_change"));

        // Released once, the list is not released again.
        activity.findViewById(R.id.release_button).performClick();
        // A second release of the same list shows the "list exists" message and starts no screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(shows(activity, R.string.liste_vorhanden));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void showScreenSharesTheQrCodeCopiesTheIdSwitchesAndDeletes() throws Exception {
        // Shared list K7QX2MPA, saved with "1", whose auto-sync switch shows as on.
        SyncClient.saveList(context, "K7QX2MPA", "Einkauf", "", "1");
        Intent intent = new Intent(context, Sync_show_Activity.class).putExtra("id", "K7QX2MPA");
        Sync_show_Activity activity = Robolectric.buildActivity(Sync_show_Activity.class, intent).setup().get();
        assertEquals("Einkauf", activity.getSupportActionBar().getTitle());

        ImageView qr = activity.findViewById(R.id.id_imageview);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing reads the QR image from its ARGB pixels, turns them into luminance and binarises
        // them; the decoded text must be the id.
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("K7QX2MPA", new QRCodeReader().decode(scanned).getText());
        qr.performClick();
        // The click starts a chooser. The wrapped intent in EXTRA_INTENT carries the image as
        // EXTRA_STREAM under the authority made of the package name plus ".provider".
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(context.getPackageName() + ".provider", image.getAuthority());
        assertTrue(image.getPath().endsWith("/qrcode.jpg"));

        // Clicking the id field copies the id to the clipboard and confirms with a toast.
        activity.findViewById(R.id.id_edit).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("K7QX2MPA", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(context.getString(R.string.misc_copy_to_clipboard), ShadowToast.getTextOfLatestToast());

        SwitchCompat autoSync = activity.findViewById(R.id.auto_sync_switch);
        assertTrue(autoSync.isChecked());
        autoSync.setChecked(false);
        assertEquals("false", enabled("K7QX2MPA"));

        // Item 0 shares the id as plain text through a chooser. Item 1 asks for confirmation and,
        // after OK, deletes the row and closes the screen.
        menu(activity, 0);
        Intent text = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("K7QX2MPA", text.getStringExtra(Intent.EXTRA_TEXT));
        menu(activity, 1);
        ok();
        assertNull(enabled("K7QX2MPA"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkTakesTheScannedIdRefusesAWrongPasswordAndLinksTheReleasedList() {
        // Releases the list with "geheim", then resets the list names and the sync table so that
        // the device no longer knows the list.
        String id = release(Robolectric.buildActivity(Sync_release_Activity.class).setup().get(), "geheim");
        // The list ends here; another device links it.
        preferences.edit().putString("listen", "Party").commit();
        new DatabaseHelper(context).getWritableDatabase().execSQL("DELETE FROM sync");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Sync_link_Activity activity = Robolectric.buildActivity(Sync_link_Activity.class).setup().get();
        // With camera permission granted, the scan button starts Scanner_Activity; the id comes
        // back as its "result" extra and fills the id field.
        activity.findViewById(R.id.qr_scan_button).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(Scanner_Activity.class.getName(), scan.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", id));
        assertEquals(id, ((EditText) activity.findViewById(R.id.id_edit)).getText().toString());

        ((EditText) activity.findViewById(R.id.pass_edit)).setText("falsch");
        // With a wrong password the error is shown, no row is written and the screen stays open.
        activity.findViewById(R.id.link_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(shows(activity, R.string.sync_link_error));
        assertNull(enabled(id));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.pass_edit)).setText("geheim");
        // With the right password the row gets the list name and the hash the server holds,
        // Einkauf is appended after Party in "listen", and the screen closes.
        activity.findViewById(R.id.link_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Einkauf", column(id, "name"));
        assertEquals(server.list(id).pass, column(id, "pass"));
        assertEquals("Party;Einkauf", preferences.getString("listen", ""));
        assertTrue(activity.isFinishing());
    }

    /** Releases the first list of the spinner with the password; the id shown afterwards. */
    private String release(Sync_release_Activity activity, String pass) {
        ((EditText) activity.findViewById(R.id.pass_edit)).setText(pass);
        // Clicks release, waits 1.1 s and expects the show screen; the id it carries must then
        // exist on the server.
        activity.findViewById(R.id.release_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        String id = started(activity, Sync_show_Activity.class).getStringExtra("id");
        assertNotNull(server.list(id));
        return id;
    }

    private String column(String id, String column) {
        // The column name is joined into the SQL text while the id is bound as an argument;
        // callers pass only literal column names. Returns null when no row has the id, which the
        // tests use to check that a list is gone or was never linked.
        Cursor cursor = new DatabaseHelper(context).getReadableDatabase().rawQuery("select " + column + " from sync WHERE id=?", new String[]{id});
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    private String enabled(String id) {
        // A null result means the sync table has no row for the id.
        return column(id, "enabled");
    }

    /** Presses OK in the dialog on screen. */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the OK click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(Activity activity, int index) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.getItem(index)).click();
    }

    private static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls check screens
        // in the order they were started. With nothing started it returns null, and getComponent
        // then fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Whether a text on screen (e.g. a snackbar) starts with the string. */
    private static boolean shows(Activity activity, int string) {
        // Idles first so that queued snackbars and texts are on screen, then matches by prefix
        // through SyncTest.shows on the decor view, using the resolved string.
        shadowOf(Looper.getMainLooper()).idle();
        return SyncTest.shows(activity.getWindow().getDecorView(), activity.getString(string));
    }
}
