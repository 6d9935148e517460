/*
 * Robolectric tests, run in the German locale, of the main list screen as it is reached from the
 * launcher, from other screens, from shared text and from the cloud. Each test seeds lists and
 * preferences through `ListHelper` and the default `SharedPreferences`, and starts the screen
 * through `start()`. It then acts through views, dialogs, result intents and directly built
 * listeners such as `ListContextMenuListener`, `MenuItemClickHandler` and `ListItemSwipeCallback`.
 * Outcomes are compared as the compact strings that `names` builds, both for the screen's
 * in-memory items and for what storage returns. `idle()` runs after most actions so posted and
 * delayed work settles, and `controller` keeps the last built activity for lifecycle steps.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ItemDbHelper;
import unnamed.ListContextMenuListener;
import unnamed.ListHelper;
import unnamed.ListItemSwipeCallback;
import unnamed.MenuItemClickHandler;

/** The main list screen, started as the launcher starts it (jobs M1-M15 and the rules they rest on). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class MainListActivityTest {

    /**
     * The application context, used for storage, preferences, resources and the package manager.
     */
    private Context context;
    private SharedPreferences prefs;
    private final ListHelper store = new ListHelper();
    /**
     * Controller of the activity most recently built, used by tests to pause, resume, destroy or
     * deliver a new intent.
     */
    private ActivityController<MainListActivity> controller;

    @Before
    public void setUp() throws Exception {
        SettingsTestSupport.forgetSnackbars();
        context = RuntimeEnvironment.getApplication();
        // The screen reads its settings from the default preferences, so tests write keys such as
        // last_list or the separator here before starting it.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // ---- helpers ----

    private MainListActivity start() {
        // Starts from the package manager's launch intent, so the manifest's launcher entry is
        // checked to point at this screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainListActivity.class.getName(), launch.getComponent().getClassName());
        // `setup()` runs create through resume. The idle that follows lets start-up work posted to
        // the looper finish.
        controller = Robolectric.buildActivity(MainListActivity.class, launch).setup();
        idle();
        return controller.get();
    }

    /** A list stored before the start: "#" marks a category, "-" a struck item. */
    private void list(String name, String... entries) {
        // An existing list is reused, so calling this twice with one name replaces that list's
        // contents, as the auto-sort test does.
        if (!store.listExists(context, name)) {
            store.insertList(context, name);
        }
        ArrayList<ListItem> items = new ArrayList<>();
        for (String e : entries) {
            boolean cat = e.startsWith("#");
            boolean struck = e.startsWith("-");
            // The leading marker is stripped from the name. Categories get type 1 and a fixed
            // colour, and all other entries get type 0, colour 0, count 0, an empty unit and price
            // 0.
            items.add(new ListItem(cat || struck ? e.substring(1) : e, cat ? 1 : 0, struck, false, cat ? 0xFF336699 : 0, 0f, "", 0f, true));
        }
        store.saveList(context, name, items);
    }

    private static void idle() {
        // Moves the main looper's clock 200 ms forward, so delayed messages due within that time
        // run as well as those ready now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Joins the names with commas, with "#" before a category and "-" before a struck entry. For
     * example, category Obst followed by struck Kiwi gives "#Obst,-Kiwi". The category check comes
     * first, so a struck category prints as "#".
     */
    private static String names(List<ListItem> items) {
        StringBuilder b = new StringBuilder();
        for (ListItem i : items) {
            b.append(b.length() > 0 ? "," : "").append(i.getType() == 1 ? "#" : i.getStrike() ? "-" : "").append(i.getName());
        }
        return b.toString();
    }

    /**
     * The screen's in-memory list, compared with `stored` to tell what was only shown from what
     * was saved.
     */
    private String shown(MainListActivity a) {
        return names(a.items);
    }

    /**
     * What storage returns for the list, independent of the screen.
     */
    private String stored(String list) {
        return names(store.getListItems(context, list));
    }

    /** A popup menu entry as ListContextMenuListener gets it. */
    private void menu(MainListActivity a, String type, int id, CharSequence title) {
        // Most calls pass id 0 and identify the entry by its German title. The list-picker entries
        // pass a number as id and a list or recipe name as title.
        MenuItem item = new RoboMenuItem(id).setTitle(title);
        // A new listener is made for each call, and its type string ("items", "list", "sort",
        // "cat", "new", "item", "category", ...) picks the menu being answered.
        new ListContextMenuListener(a, type).onMenuItemClick(item);
        idle();
    }

    private void menu(MainListActivity a, String type, int titleRes) {
        // The title is read from the same string resources under the de-rDE configuration, so it
        // matches the text the screen's menus use.
        menu(a, type, 0, context.getString(titleRes));
    }

    /** The long press on a row, which makes its name view the context menu's target. */
    private void rowMenu(MainListActivity a, int position, int titleRes) {
        // The row's name view is set as `contextTextView` before the listener runs. The actions in
        // these tests act on the row of that view.
        a.contextTextView = holderView(a, position).findViewById(R.id.list_name);
        // Category rows, type 1, answer the "category" menu, and all others the "item" menu.
        menu(a, a.items.get(position).getType() == 1 ? "category" : "item", titleRes);
    }

    private View holderView(MainListActivity a, int position) {
        // `findViewHolderForAdapterPosition` returns null for rows that are not laid out. The
        // tests keep lists short enough that every row is bound.
        RecyclerView.ViewHolder holder = a.itemsRecyclerView.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    private static Dialog dialog() {
        // Returns whichever dialog was shown last, from any source, so every helper acts on the
        // most recent dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        idle();
    }

    private static void enter(String text) {
        AlertDialog d = (AlertDialog) dialog();
        // Types into the first `EditText` found in the dialog's window. If there is none,
        // `findEdit` returns null and `setText` throws.
        EditText input = findEdit(d.getWindow().getDecorView());
        input.setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Depth-first search that returns the first `EditText` found, or null if the tree holds none.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static void type(MainListActivity a, String text) {
        // Opens the screen's input dialog directly rather than through a button, then enters the
        // text and confirms.
        a.showInputDialog();
        enter(text);
    }

    /** The texts of the snackbars on screen. */
    private static String snackbars(Activity a) {
        StringBuilder b = new StringBuilder();
        // Collects every `TextView` carrying the material snackbar text id, each followed by '|'.
        // Several snackbars, including earlier ones still attached, end up in one string, which is
        // why tests check with `contains`.
        collect(a.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, b);
        return b.toString();
    }

    private static void collect(View v, int id, StringBuilder b) {
        if (v.getId() == id && v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, b);
            }
        }
    }

    private static void undo(Activity a) {
        // `findViewById` returns the first snackbar action in the tree, so with several snackbars
        // present only that one is pressed.
        a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
    }

    /** Text shared by another app, sent to the activity that the manifest names for it. */
    private Intent shared(String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // Resolving through the manifest checks that this screen's intent filter accepts plain
        // text sent with `ACTION_SEND`.
        ResolveInfo receiver = context.getPackageManager().resolveActivity(send, 0);
        assertEquals(MainListActivity.class.getName(), receiver.activityInfo.name);
        // The intent is made explicit so that Robolectric builds exactly the resolved activity.
        return send.setClassName(context, receiver.activityInfo.name);
    }

    /** Whether the toolbar offers the action with this title. */
    private boolean offers(MainListActivity a, int title) {
        // Searches the toolbar menu the screen keeps in `optionsMenu` for an item whose title
        // equals the German string.
        for (int i = 0; i < a.optionsMenu.size(); i++) {
            if (a.optionsMenu.getItem(i).getTitle().toString().equals(context.getString(title))) {
                return true;
            }
        }
        return false;
    }

    private static Intent nextStarted(Activity a) {
        // Each call pops one recorded start. Tests call it once early to discard the intro launch
        // before checking later starts.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void swipe(View v, float fromX, float toX, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Sends only a down and an up event 50 ms apart, with no moves in between, so the gesture
        // is judged from the two end points alone.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    private void recognizerInstalled() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.voice";
        info.activityInfo.name = "Recognizer";
        // Registers an activity for the speech-recognition action, so the package manager reports
        // a recognizer as installed.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), info);
    }

    // ---- M1 start ----

    @Test
    public void opensTheLastListWithItemsAndCategoriesAndTheIntroOnce() {
        // Two lists exist and last_list names Markt, so Markt is opened.
        list("Haus", "Seife");
        list("Markt", "Brot", "#Obst", "Äpfel");
        prefs.edit().putString("last_list", "Markt").apply();
        MainListActivity a = start();
        // The intro is started on the first launch.
        assertEquals(IntroActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Markt holds two entries and one category. The title counts 2, while the adapter shows
        // all 3 rows.
        assertEquals("Markt (2)", a.titleView.getText().toString());
        assertEquals(3, a.itemsAdapter.getItemCount());
        // The Obst row's label carries a count pair for its block, which holds Äpfel alone: 0/1.
        assertEquals("Obst (0/1)", ((TextView) holderView(a, 1).findViewById(R.id.list_name)).getText().toString());
        assertEquals(View.GONE, a.emptyView.getVisibility());

        // After the first screen is destroyed, a second start does not launch the intro again, so
        // the first-start mark persisted.
        controller.pause().stop().destroy();
        MainListActivity again = start();
        assertNull(nextStarted(again));
    }

    @Test
    public void anEmptyListShowsItsEmptyState() {
        // With nothing seeded, the screen opens a list named Einkaufsliste and shows the
        // empty-state view.
        MainListActivity a = start();
        assertEquals("Einkaufsliste", a.currentList);
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
    }

    // ---- M2 typing and the adding rules ----

    @Test
    public void typedEntriesAreSplitOnTheSeparator() {
        MainListActivity a = start();
        // With the default setting the text splits at " und " into Milch and Eier. Each entry goes
        // to the top in turn, so Eier ends above Milch.
        type(a, "Milch und Eier");
        assertEquals("Eier,Milch", shown(a));
        assertEquals("Eier,Milch", stored("Einkaufsliste"));
        // With "+" as separator, "Salz+Zucker Mehl" yields Salz, Zucker and Mehl, so here the
        // space separates too. Each again lands on top, giving Mehl,Zucker,Salz before Eier,Milch.
        prefs.edit().putString("einstellungen_separator", "+").apply();
        type(a, "Salz+Zucker Mehl");
        assertEquals("Mehl,Zucker,Salz,Eier,Milch", shown(a));
        // Input of spaces only adds nothing and shows the no-input snackbar.
        type(a, "   ");
        assertTrue(snackbars(a).contains(context.getString(R.string.prompt_no_input)));
    }

    @Test
    public void aStruckItemIsReactivatedAPresentOneCountedUp() {
        list("Einkaufsliste", "-Milch", "Brot");
        MainListActivity a = start();
        // Lower-case "milch" matches the struck Milch and makes it active again. Brot, stored with
        // count 0 and no unit, ends with count 3 and unit Stück after being named twice. Both keep
        // their positions.
        type(a, "milch und Brot und Brot");
        assertEquals("Milch,Brot", shown(a));
        assertEquals(3f, a.items.get(1).getCount(), 0f);
        assertEquals("Stück", a.items.get(1).getCounttyp());

        // With both settings off, the struck Milch stays struck, Brot's count stays 3 and no
        // duplicates are added.
        prefs.edit().putBoolean("einstellungen_increase_item", false).putBoolean("einstellungen_reactive_item", false).apply();
        a.items.get(0).setStrike(true);
        type(a, "Milch und Brot");
        assertEquals("-Milch,Brot", shown(a));
        assertEquals(3f, a.items.get(1).getCount(), 0f);
    }

    @Test
    public void newItemsGoUnderTheirCategoryOrToTheEnd() {
        list("Einkaufsliste", "Brot", "#Obst", "Kiwi");
        // Äpfel is stored as a product with category Obst and price 2.5, and Käse with category
        // Kühlregal, which the list does not have yet.
        store.saveMyItem(context, "Äpfel", null, "Obst", "kg", 2.5f, null, true);
        store.saveMyItem(context, "Käse", null, "Kühlregal", null, 0f, null, true);
        MainListActivity a = start();
        type(a, "Äpfel und Käse");
        // Äpfel goes directly under #Obst, ahead of Kiwi. The missing category #Kühlregal is
        // created at the end, with Käse beneath it.
        assertEquals("Brot,#Obst,Äpfel,Kiwi,#Kühlregal,Käse", shown(a));
        // The product's stored price is copied onto the new list entry.
        assertEquals(2.5f, a.items.get(2).getPrice(), 0f);

        // With neue_ans_ende on, the uncategorised Salz goes to the bottom instead of the top.
        prefs.edit().putBoolean("einstellungen_neue_ans_ende", true).apply();
        type(a, "Salz");
        assertEquals("Salz", a.items.get(a.items.size() - 1).getName());
        // With top placement back and automatic categories off, Brause goes to index 0 and its
        // category Getränke is not created.
        prefs.edit().putBoolean("einstellungen_neue_ans_ende", false).putBoolean("einstellungen_cats_auto_create", false).apply();
        store.saveMyItem(context, "Brause", null, "Getränke", null, 0f, null, true);
        type(a, "Brause");
        assertEquals("Brause", a.items.get(0).getName());
        assertFalse(ListHelper.containsItem(1, "Getränke", a.items));
    }

    // ---- M3 voice ----

    @Test
    public void spokenEntriesAreSplitAndReplacedAsTheRecognizerHandsThemBack() {
        recognizerInstalled();
        // The replacement preference turns a recognized "Mehl" into "Weizenmehl".
        prefs.edit().putString("replace_list", "Mehl;Weizenmehl;").apply();
        MainListActivity a = start();
        nextStarted(a);
        // The handler built with 6 is expected to start recognition for a result under
        // `REQUEST_VOICE`, after the intro launch was discarded.
        new MenuItemClickHandler(a, 6).onMenuItemClick(null);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        assertEquals(MainListActivity.REQUEST_VOICE, started.requestCode);
        // Only the first recognizer result, "Mehl und Butter", is used. It splits into Mehl,
        // replaced by Weizenmehl, and Butter, which lands on top: Butter,Weizenmehl. The second
        // result adds nothing.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Mehl und Butter", "mehr Butter")));
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals("Butter,Weizenmehl", shown(a));
    }

    @Test
    public void theAppsOwnRecognizerAnswersInResult() {
        recognizerInstalled();
        // With force_new_voice and microphone permission, the app's own `VoiceRecognizer` is
        // started instead, and its words arrive in the "result" extra.
        prefs.edit().putBoolean("einstellungen_force_new_voice", true).apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainListActivity a = start();
        nextStarted(a);
        a.startVoiceRecognition();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(VoiceRecognizer.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList("Tee"))));
        idle();
        assertEquals("Tee", shown(a));
    }

    @Test
    public void withoutARecognizerTheInstallMessageShows() {
        // With no recognizer registered, the install message appears instead of a start.
        MainListActivity a = start();
        a.startVoiceRecognition();
        idle();
        assertTrue(snackbars(a).contains(context.getString(R.string.please_install_google)));
    }

    // ---- M4 barcode ----

    @Test
    public void aScannedBarcodeAddsItsProductOrSaysItIsUnknown() {
        // A product is stored with barcode 4001234. The handler built with 1 must start the
        // scanner under `REQUEST_BARCODE`.
        store.saveMyItem(context, "Haferflocken", null, null, null, 0f, "4001234", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainListActivity a = start();
        nextStarted(a);
        new MenuItemClickHandler(a, 1).onMenuItemClick(null);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Scanner_Activity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(MainListActivity.REQUEST_BARCODE, started.requestCode);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("result", "4001234"));
        idle();
        assertEquals("Haferflocken", shown(a));

        // The same recorded request is answered again with an unknown code, which adds nothing and
        // shows the not-found snackbar.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("result", "999"));
        idle();
        assertEquals("Haferflocken", shown(a));
        assertTrue(snackbars(a).contains(context.getString(R.string.barcode_not_found)));
    }

    // ---- M5 other screens ----

    @Test
    public void entriesAndMessagesFromOtherScreensArrive() {
        MainListActivity a = start();
        // With reorder-to-front, `newIntent` hands the extras to the running screen. Reis and
        // Nudeln each go to the top, giving Nudeln,Reis, and the green message shows as a
        // snackbar.
        Intent intent = new Intent(context, MainListActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putStringArrayListExtra("AddItems", new ArrayList<>(Arrays.asList("Reis", "Nudeln")));
        intent.putExtra("ShowMessageGreen", "Sicherung geladen");
        controller.newIntent(intent);
        idle();
        assertEquals("Nudeln,Reis", shown(a));
        assertTrue(snackbars(a).contains("Sicherung geladen"));
    }

    // ---- M6 check off ----

    @Test
    public void tappingStrikesAndTheItemMenuStrikesHidesSelectsAndDeletes() {
        list("Einkaufsliste", "Brot", "Milch", "Eier");
        MainListActivity a = start();
        // Tapping a name strikes its entry, and the change is saved at once.
        holderView(a, 0).findViewById(R.id.list_name).performClick();
        assertEquals("-Brot,Milch,Eier", stored("Einkaufsliste"));

        // "Strike all" and "activate" toggle the strike on every entry in storage.
        menu(a, "items", R.string.setting_crossed_alle);
        assertEquals("-Brot,-Milch,-Eier", stored("Einkaufsliste"));
        menu(a, "items", R.string.setting_crossed_aktivieren);
        assertEquals("Brot,Milch,Eier", stored("Einkaufsliste"));

        holderView(a, 1).findViewById(R.id.list_name).performClick();
        // Milch, at index 1, is struck before hiding. Hiding sets strike_hide and makes its row's
        // name view GONE while the row keeps its position.
        menu(a, "items", R.string.setting_crossed_hide);
        assertTrue(prefs.getBoolean("strike_hide", false));
        assertEquals(View.GONE, holderView(a, 1).findViewById(R.id.list_name).getVisibility());
        menu(a, "items", R.string.setting_crossed_show);
        assertFalse(prefs.getBoolean("strike_hide", false));

        // Selecting all checks every entry and adds the delete-checked action to the toolbar.
        // Deselecting all removes both.
        menu(a, "items", R.string.misc_item_select_all);
        assertTrue(a.items.get(2).getChecked());
        assertTrue(offers(a, R.string.menu_delete_checked));
        menu(a, "items", R.string.misc_item_deselect_all);
        assertFalse(a.items.get(2).getChecked());
        assertFalse(offers(a, R.string.menu_delete_checked));

        menu(a, "items", R.string.setting_crossed_loeschen);
        // Deleting struck entries asks for confirmation and removes only the struck Milch. Undo
        // puts it back at its old position, still struck.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Brot,Eier", stored("Einkaufsliste"));
        undo(a);
        assertEquals("Brot,-Milch,Eier", stored("Einkaufsliste"));
    }

    // ---- M7 delete with undo ----

    @Test
    public void swipeContextAndCheckedDeletesCanBeUndone() {
        list("Einkaufsliste", "Brot", "#Obst", "Äpfel", "Birnen");
        MainListActivity a = start();
        ListItemSwipeCallback swipe = new ListItemSwipeCallback(a);
        RecyclerView.ViewHolder holder = a.itemsRecyclerView.findViewHolderForAdapterPosition(0);
        // `clearView` follows `onSwiped` in the order the touch helper calls them after a swipe.
        // Brot is deleted from storage, and its name appears in the snackbar.
        swipe.onSwiped(holder, 8);
        swipe.clearView(a.itemsRecyclerView, holder);
        idle();
        assertEquals("#Obst,Äpfel,Birnen", stored("Einkaufsliste"));
        assertTrue(snackbars(a).contains("Brot"));
        undo(a);
        assertEquals("Brot,#Obst,Äpfel,Birnen", stored("Einkaufsliste"));

        // The row menu's delete on Äpfel, at index 2, removes only that entry, and undo restores
        // it in place.
        rowMenu(a, 2, R.string.setting_loeschen);
        assertEquals("Brot,#Obst,Birnen", stored("Einkaufsliste"));
        undo(a);
        assertEquals("Brot,#Obst,Äpfel,Birnen", stored("Einkaufsliste"));

        ((CheckBox) holderView(a, 3).findViewById(R.id.list_checkbox)).setChecked(true);
        ((CheckBox) holderView(a, 0).findViewById(R.id.list_checkbox)).setChecked(true);
        // Checking Birnen and Brot through their checkboxes makes delete-checked the first toolbar
        // action. The handler built with 2 then deletes both, and undo restores both in their
        // places.
        assertEquals(context.getString(R.string.menu_delete_checked), a.optionsMenu.getItem(0).getTitle().toString());
        new MenuItemClickHandler(a, 2).onMenuItemClick(null);
        idle();
        assertEquals("#Obst,Äpfel", stored("Einkaufsliste"));
        undo(a);
        assertEquals("Brot,#Obst,Äpfel,Birnen", stored("Einkaufsliste"));
    }

    @Test
    public void clearingAListKeepsOrDropsItsCategoriesAndCanBeUndone() {
        list("Einkaufsliste", "Brot", "#Obst", "Äpfel");
        MainListActivity a = start();
        menu(a, "list", R.string.setting_clear);
        // The first positive answer confirms clearing. The second dialog decides about categories:
        // negative keeps #Obst and drops its entries.
        press(DialogInterface.BUTTON_POSITIVE);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("#Obst", stored("Einkaufsliste"));
        undo(a);
        assertEquals("Brot,#Obst,Äpfel", stored("Einkaufsliste"));

        menu(a, "list", R.string.setting_clear);
        press(DialogInterface.BUTTON_POSITIVE);
        // Answering positive to both drops the categories as well, leaving the list empty and the
        // empty view visible. Undo restores all three rows.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", stored("Einkaufsliste"));
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        undo(a);
        assertEquals("Brot,#Obst,Äpfel", stored("Einkaufsliste"));

        // The clear entry of the category row, given by id and title, removes the items under
        // #Obst after confirmation and keeps the category row.
        rowMenuId(a, 1, 111, context.getString(R.string.cat_context_clear));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Brot,#Obst", stored("Einkaufsliste"));
    }

    // ---- M8 reorder ----

    @Test
    public void sortingMovesStruckItemsToTheEndOfTheirBlockAndAlphabetically() {
        list("Einkaufsliste", "-Zwiebeln", "Brot", "#Obst", "-Kiwi", "Äpfel", "Birnen");
        MainListActivity a = start();
        // Struck entries move to the end of their block, a block ending at the next category or
        // the list end. Zwiebeln goes after Brot and Kiwi after Birnen.
        menu(a, "sort", R.string.setting_sort_strike_down);
        assertEquals("Brot,-Zwiebeln,#Obst,Äpfel,Birnen,-Kiwi", stored("Einkaufsliste"));
        // The alphabetical sort orders each block by name regardless of strike. The result matches
        // only because Brot sorts before Zwiebeln and Äpfel, sorted as A, and Birnen come before
        // Kiwi.
        menu(a, "sort", R.string.setting_sort_abc);
        assertEquals("Brot,-Zwiebeln,#Obst,Äpfel,Birnen,-Kiwi", stored("Einkaufsliste"));
        // Renaming Brot to Zwirn in memory makes the next alphabetical sort put the struck
        // Zwiebeln first, and save that order.
        a.items.get(0).setName("Zwirn");
        menu(a, "sort", R.string.setting_sort_abc);
        assertEquals("-Zwiebeln,Zwirn,#Obst,Äpfel,Birnen,-Kiwi", stored("Einkaufsliste"));
    }

    @Test
    public void autoSortFollowsTheLearnedPositions() {
        list("Einkaufsliste", "Milch", "Brot", "Eier");
        MainListActivity a = start();
        // a drop teaches the order Eier, Milch, Brot
        a.items.add(0, a.items.remove(2));
        ListItemSwipeCallback drag = new ListItemSwipeCallback(a);
        RecyclerView.ViewHolder holder = a.itemsRecyclerView.findViewHolderForAdapterPosition(0);
        drag.clearView(a.itemsRecyclerView, holder);
        idle();
        // Storage is reset to a different order and reloaded. The auto sort then restores the
        // recorded order, both on screen and in storage.
        list("Einkaufsliste", "Brot", "Milch", "Eier");
        a.loadList("Einkaufsliste");
        menu(a, "sort", R.string.setting_sort_auto);
        assertEquals("Eier,Milch,Brot", shown(a));
        assertEquals("Eier,Milch,Brot", stored("Einkaufsliste"));
        new ItemDbHelper(context).close();
    }

    @Test
    public void entriesAndCategoryBlocksMoveToTheTopOrBottom() {
        list("Einkaufsliste", "Brot", "#Obst", "Äpfel", "#Kühlregal", "Milch");
        MainListActivity a = start();
        // Moving category #Kühlregal to the top takes its Milch along and places the block after
        // the uncategorised Brot.
        rowMenu(a, 3, R.string.item_context_top);
        assertEquals("Brot,#Kühlregal,Milch,#Obst,Äpfel", stored("Einkaufsliste"));
        // Index 1 is now #Kühlregal. Moving it down sends the block to the end.
        rowMenu(a, 1, R.string.item_context_down);
        assertEquals("Brot,#Obst,Äpfel,#Kühlregal,Milch", stored("Einkaufsliste"));
        // Moving the entry Milch at index 4 to the top takes it out of its category, to index 0
        // above Brot.
        rowMenu(a, 4, R.string.item_context_top);
        assertEquals("Milch,Brot,#Obst,Äpfel,#Kühlregal", stored("Einkaufsliste"));
        // Moving Milch down from index 0 sends it to the end, which puts it under #Kühlregal
        // again.
        rowMenu(a, 0, R.string.item_context_down);
        assertEquals("Brot,#Obst,Äpfel,#Kühlregal,Milch", stored("Einkaufsliste"));
    }

    @Test
    public void aDraggedCategoryTakesItsItems() {
        list("Einkaufsliste", "#Obst", "Äpfel", "Birnen", "#Brot", "Toast");
        MainListActivity a = start();
        // Dragging must be enabled for the callback to move rows.
        a.dragEnabled = true;
        ListItemSwipeCallback drag = new ListItemSwipeCallback(a);
        RecyclerView.ViewHolder category = a.itemsRecyclerView.findViewHolderForAdapterPosition(3);
        // Selecting the category row #Brot starts a drag, and moving it onto position 0 carries
        // Toast along, so the block lands before #Obst.
        drag.onSelectedChanged(category, 2);
        drag.onMove(a.itemsRecyclerView, category, a.itemsRecyclerView.findViewHolderForAdapterPosition(0));
        assertEquals("#Brot,Toast,#Obst,Äpfel,Birnen", shown(a));
    }

    // ---- M9 edit ----

    @Test
    public void editPriceAndQuantityOfAnEntry() {
        list("Einkaufsliste", "Brot", "Käse");
        MainListActivity a = start();
        nextStarted(a);
        // The row's edit entry starts the item screen with the entry's name and list as extras.
        rowMenu(a, 1, R.string.item_context_bearbeiten);
        Intent edit = nextStarted(a);
        assertEquals(ItemActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Käse", edit.getStringExtra("itemname"));
        assertEquals("Einkaufsliste", edit.getStringExtra("listname"));

        rowMenu(a, 1, R.string.item_context_set_price);
        // "3,499" is saved as 3.49 within 0.001, so the third decimal is dropped rather than
        // rounded up to 3.50.
        enter("3,499");
        assertEquals(3.49f, store.getListItems(context, "Einkaufsliste").get(1).getPrice(), 0.001f);

        rowMenu(a, 0, R.string.item_edit_set_quantity);
        // The quantity dialog is a custom dialog, driven by view ids. "2,5" with the unit at index
        // 6 is saved as 2.5 kg and shown in the row as "2.5 kg".
        Dialog q = dialog();
        ((EditText) q.findViewById(R.id.quantity_dialog_count)).setText("2,5");
        ((Spinner) q.findViewById(R.id.quantity_dialog_unit)).setSelection(6);
        q.findViewById(R.id.quantity_dialog_save).performClick();
        idle();
        ListItem brot = store.getListItems(context, "Einkaufsliste").get(0);
        assertEquals(2.5f, brot.getCount(), 0f);
        assertEquals("kg", brot.getCounttyp());
        assertEquals("2.5 kg", ((TextView) holderView(a, 0).findViewById(R.id.list_count)).getText().toString());
    }

    // ---- M10 categories ----

    @Test
    public void newAndEditedCategoriesFoldAndManage() {
        list("Einkaufsliste", "Brot");
        MainListActivity a = start();
        nextStarted(a);
        menu(a, "cat", R.string.cat_context_new);
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.category_dialog_name)).setText("Backwaren");
        // The colour button opens a picker dialog. The colour is set on the screen's `colorPicker`
        // and confirmed before the category dialog is saved.
        d.findViewById(R.id.category_dialog_color).performClick();
        idle();
        AlertDialog picker = (AlertDialog) dialog();
        a.colorPicker.setColor(0xFF00AA00);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        d.findViewById(R.id.category_dialog_save).performClick();
        idle();
        // The new category is appended after Brot with the picked colour.
        assertEquals("Brot,#Backwaren", stored("Einkaufsliste"));
        assertEquals(0xFF00AA00, store.getListItems(context, "Einkaufsliste").get(1).getColor());

        // The edit entry on a category row opens the category dialog, and saving renames the
        // category both in storage and on screen.
        rowMenu(a, 1, R.string.item_context_bearbeiten);
        d = dialog();
        ((EditText) d.findViewById(R.id.category_dialog_name)).setText("Bäcker");
        d.findViewById(R.id.category_dialog_save).performClick();
        idle();
        assertEquals("Brot,#Bäcker", stored("Einkaufsliste"));
        assertEquals("#Bäcker", names(a.items.subList(1, 2)));

        // Folding and unfolding set the category row's stored visibility to false and back to
        // true.
        menu(a, "cat", R.string.cat_context_foldup);
        assertFalse(store.getListItems(context, "Einkaufsliste").get(1).getVisible());
        menu(a, "cat", R.string.cat_context_unfold);
        assertTrue(store.getListItems(context, "Einkaufsliste").get(1).getVisible());
        // The manage entry opens the category management screen.
        menu(a, "cat", R.string.menu_cat_manage);
        assertEquals(ManageCategoriesActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    // ---- M11 lists ----

    @Test
    public void theDrawerAndTheTitleSwitchLists() {
        list("A", "a1");
        list("B", "b1", "b2");
        prefs.edit().putString("last_list", "A").apply();
        MainListActivity a = start();
        RecyclerView drawer = a.findViewById(R.id.drawer_list);
        // The drawer lists both lists. Clicking the second opens B and shows its entries.
        assertEquals(2, drawer.getAdapter().getItemCount());
        a.drawerLayout.openDrawer(GravityCompat.START);
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("B", a.currentList);
        assertEquals("b1,b2", shown(a));

        // A horizontal swipe on the title, from x 300 to 100, switches from B back to A.
        swipe(a.titleView, 300, 100, 10, 10);
        assertEquals("A", a.currentList);
        assertEquals("a1", shown(a));
        // A downward swipe on the title opens the right menu.
        swipe(a.titleView, 10, 10, 10, 200);
        assertFalse(a.rightMenuClosed);
    }

    @Test
    public void newCopiedFromHistoryAndJoinedLists() {
        list("Einkaufsliste", "Brot");
        list("Markt", "Obst");
        MainListActivity a = start();
        nextStarted(a);
        menu(a, "new", R.string.setting_neu_neu);
        // A new list name is created and opened at once.
        enter("Drogerie");
        assertTrue(store.listExists(context, "Drogerie"));
        assertEquals("Drogerie", a.currentList);
        menu(a, "new", R.string.setting_neu_neu);
        // A name that is already taken is refused with the list-exists message.
        enter("Markt");
        assertTrue(snackbars(a).contains(context.getString(R.string.liste_vorhanden)));

        menu(a, "new", R.string.setting_neu_history);
        // The new-from-history entry asks for a name and starts the my-items screen with it in the
        // "liste" extra.
        enter("Wochenende");
        Intent history = nextStarted(a);
        assertEquals(MyItemsActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("Wochenende", history.getStringExtra("liste"));

        // The list-menu entry with this id and the title Markt, followed by the name Markt 2,
        // makes Markt 2 a copy of Markt's entries.
        menu(a, "list", 66666, "Markt");
        enter("Markt 2");
        assertEquals("Obst", stored("Markt 2"));

        menu(a, "new", R.string.setting_neu_list);
        Dialog join = dialog();
        LinearLayout boxes = join.findViewById(R.id.multi_layout);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            // Each list's checkbox is tagged with its list name. Every list except Drogerie is
            // checked.
            if (boxes.getChildAt(i) instanceof CheckBox && !"Drogerie".equals(boxes.getChildAt(i).getTag())) {
                ((CheckBox) boxes.getChildAt(i)).setChecked(true);
            }
        }
        join.findViewById(R.id.import_button).performClick();
        idle();
        enter("Alles");
        // Einkaufsliste, Markt and Markt 2 are joined in checkbox order with duplicates kept,
        // giving Brot,Obst,Obst. The joined list is opened.
        assertEquals("Brot,Obst,Obst", stored("Alles"));
        assertEquals("Alles", a.currentList);
        menu(a, "new", R.string.setting_neu_list);
        // Joining with no box checked under the taken name Markt leaves Markt unchanged.
        dialog().findViewById(R.id.import_button).performClick();
        idle();
        enter("Markt");
        assertEquals("Obst", stored("Markt"));
    }

    @Test
    public void renameIsRefusedForSyncedListsAndDeleteOpensAnother() {
        list("Einkaufsliste", "Brot");
        list("Markt", "Obst");
        prefs.edit().putString("standard_liste", "Markt").putString("last_list", "Markt").apply();
        MainListActivity a = start();
        menu(a, "list", R.string.setting_umbenennen);
        // Renaming the open list keeps its entries and also updates standard_liste when it named
        // the old list.
        enter("Wochenmarkt");
        assertEquals("Wochenmarkt", a.currentList);
        assertEquals("Obst", stored("Wochenmarkt"));
        assertEquals("Wochenmarkt", prefs.getString("standard_liste", ""));
        menu(a, "list", R.string.setting_umbenennen);
        enter("Einkaufsliste"); // taken: both lists stay as they are
        assertEquals("Wochenmarkt", a.currentList);
        assertEquals("Brot", stored("Einkaufsliste"));
        assertTrue(snackbars(a).contains(context.getString(R.string.liste_vorhanden)));

        // Once the list is marked as synced, renaming is refused with a message and the name
        // stays.
        store.setListSynced(context, "Wochenmarkt", true);
        menu(a, "list", R.string.setting_umbenennen);
        enter("Anders");
        assertEquals("Wochenmarkt", a.currentList);
        assertTrue(snackbars(a).contains(context.getString(R.string.sync_cant_renamed)));

        menu(a, "list", R.string.setting_loeschen);
        // After confirming, the list is deleted and Einkaufsliste is opened in its place.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(store.listExists(context, "Wochenmarkt"));
        assertEquals("Einkaufsliste", a.currentList);
    }

    @Test
    public void mergingPutsTheOpenListBeforeTheTargetsEntries() {
        list("Einkaufsliste", "Brot", "Milch");
        list("Markt", "Obst", "Milch");
        MainListActivity a = start();
        // The list-menu entry with this id and the title Markt puts the open list's entries before
        // Markt's, keeping both Milch. The screen switches to Markt, and the source list keeps its
        // entries.
        menu(a, "list", 16548, "Markt");
        assertEquals("Brot,Milch,Obst,Milch", stored("Markt"));
        assertEquals("Markt", a.currentList);
        assertEquals("Brot,Milch", stored("Einkaufsliste"));
    }

    // ---- M12 copy and move ----

    @Test
    public void checkedEntriesAreCopiedOrMovedIntoAnExistingList() {
        list("Einkaufsliste", "Brot", "Milch", "Käse");
        list("Markt", "Milch");
        MainListActivity a = start();
        a.items.get(0).setChecked(true);
        a.items.get(1).setChecked(true);
        // The checked Brot and Milch are copied into Markt, which already holds Milch. The result
        // is Brot,Milch, without a second Milch, and the screen switches to Markt.
        menu(a, "list_picker_copy", 161616, "Markt");
        assertEquals("Brot,Milch", stored("Markt"));
        assertEquals("Markt", a.currentList);

        a.loadList("Einkaufsliste");
        a.items.get(2).setChecked(true);
        // After reloading, only Käse is checked: the earlier checks did not survive the copy and
        // reload. Moving takes Käse out of Einkaufsliste and puts it on top of Markt.
        menu(a, "list_picker_move", 112, "Markt");
        assertEquals("Brot,Milch", stored("Einkaufsliste"));
        assertEquals("Käse,Brot,Milch", stored("Markt"));
    }

    @Test
    public void oneEntryOrACategoryBlockGoesToAnotherList() {
        list("Einkaufsliste", "Brot", "#Obst", "Äpfel", "Birnen");
        list("Markt", "Milch");
        MainListActivity a = start();
        // A single entry is sent to Markt. Sending it a second time is refused with the
        // item-exists message.
        rowMenuId(a, 0, 88888, "Markt");
        assertEquals("Brot,Milch", stored("Markt"));
        rowMenuId(a, 0, 88888, "Markt");
        assertTrue(snackbars(a).contains(context.getString(R.string.item_vorhanden)));
        // Sending the category row #Obst moves its whole block: it is removed from the source and
        // appended to Markt.
        rowMenuId(a, 1, 7777, "Markt");
        assertEquals("Brot", stored("Einkaufsliste"));
        assertEquals("Brot,Milch,#Obst,Äpfel,Birnen", stored("Markt"));
    }

    private void rowMenuId(MainListActivity a, int position, int id, String title) {
        // Same as `rowMenu`, but with an explicit id and title for entries that carry a list or
        // recipe name.
        a.contextTextView = holderView(a, position).findViewById(R.id.list_name);
        menu(a, a.items.get(position).getType() == 1 ? "category" : "item", id, title);
    }

    // ---- M13 recipes ----

    @Test
    public void theListOrOneEntryGoesIntoARecipe() {
        list("Einkaufsliste", "Mehl", "#Kühlregal", "Eier");
        // Recipes are kept in preferences: rezepte_liste holds the names, and each recipe's items
        // are stored under the recipe name plus "_rezept", separated by ";".
        prefs.edit().putString("rezepte_liste", "Kuchen;").putString("Kuchen_rezept", "Zucker;").apply();
        MainListActivity a = start();
        // Adding the whole list appends its entries and skips the category, giving
        // Zucker;Mehl;Eier;.
        menu(a, "list", 9998, "Kuchen");
        assertEquals("Zucker;Mehl;Eier;", prefs.getString("Kuchen_rezept", ""));
        // Adding one entry appends it even if already present, so Mehl appears twice.
        rowMenuId(a, 0, 11111, "Kuchen");
        assertEquals("Zucker;Mehl;Eier;Mehl;", prefs.getString("Kuchen_rezept", ""));
    }

    // ---- M14 menus and back ----

    @Test
    public void theRightMenuOpensEachScreenWithTheListAndBackClosesMenusFirst() {
        prefs.edit().putString("main_menu_list", "share;print;myitems;import;recipe;notification;sync").apply();
        MainListActivity a = start();
        nextStarted(a);
        // The handler built with 0 opens the right menu.
        new MenuItemClickHandler(a, 0).onMenuItemClick(null);
        assertFalse(a.rightMenuClosed);
        LinearLayout right = a.findViewById(R.id.right_menu_layout);
        Class<?>[] screens = {Share_Activity.class, Print_Activity.class, MyItemsActivity.class, Import_Activity.class,
                Rezepte_Activity.class, New_Notification_Activity.class, SyncActivity.class, PreferencesActivity.class,
                Info_Activity.class, RemoveAdsActivity.class, com.jalmetra.offerista.OfferistaMainActivity.class};
        // The seven entries from main_menu_list come first, in their configured order, followed by
        // four further fixed entries. Each click must start its screen with the open list in the
        // "liste" extra.
        assertEquals(screens.length, right.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            right.getChildAt(i).performClick();
            Intent started = nextStarted(a);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals("Einkaufsliste", started.getStringExtra("liste"));
        }

        a.drawerLayout.openDrawer(GravityCompat.START, false);
        new MenuItemClickHandler(a, 0).onMenuItemClick(null);
        int[] drawerState = {0};
        a.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        // With the drawer and the right menu both open, back starts closing the drawer, which is
        // then settling, and the right menu stays open.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        assertFalse(a.rightMenuClosed);
        a.drawerLayout.closeDrawer(GravityCompat.START, false);
        // With the drawer closed, back closes the right menu. A further back with nothing open
        // does not finish the screen.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.rightMenuClosed);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(a.isFinishing());
    }

    // ---- M15 speed-dial ----

    @Test
    public void theSpeedDialOpensItsButtonsAndKeepsADraggedPosition() throws InterruptedException {
        prefs.edit().putBoolean("einstellungen_fab_show_manual", true).putBoolean("einstellungen_fab_show_cat", true).apply();
        MainListActivity a = start();
        long t = SystemClock.uptimeMillis();
        // A down and up at the same point count as a tap and open the speed-dial menu. Only the
        // sub-buttons enabled in the settings show, so barcode stays hidden.
        a.micFab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        a.micFab.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(a.fabMenuOpen);
        assertEquals(View.VISIBLE, a.manualSubFab.getVisibility());
        assertEquals(View.GONE, a.barcodeSubFab.getVisibility());
        // The manual sub-button closes the menu and opens the text input dialog.
        a.manualSubFab.performClick();
        assertFalse(a.fabMenuOpen);
        enter("Kaffee");
        assertEquals("Kaffee", shown(a));

        a.micFab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(550); // the button times the press by the wall clock
        // After a long press, moving and releasing drags the button, and its new position is saved
        // in the preferences.
        a.micFab.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, 0, 0, 0));
        a.micFab.dispatchTouchEvent(MotionEvent.obtain(t, t + 650, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(prefs.contains("material_mic_pos_top"));
        a.findViewById(R.id.scroll_top_button).performClick();
        // The scroll-to-top button starts a smooth scroll on the list's layout manager.
        assertTrue(a.itemsLayoutManager.isSmoothScrolling());
    }

    // ---- M16 cloud, M17 ads ----

    @Test
    public void aSyncedListGoesToTheCloudAndCloudChangesReachTheOpenList() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("anna@example.org", "geheim1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        list("Einkaufsliste", "Brot");
        // The list is marked as synced for the signed-in user, so local changes are written to the
        // database under the user's id, then lists, then the list name.
        store.setListSynced(context, "Einkaufsliste", true);
        MainListActivity a = start();
        type(a, "Milch");
        DatabaseReference cloud = FirebaseDatabase.getInstance().getReference().child(uid).child("lists").child("Einkaufsliste");
        List<List<ListItem>> seen = new ArrayList<>();
        cloud.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Reads the whole list once. After typing, the stored cloud copy is Milch on top
                // of Brot.
                seen.add(snapshot.getValue(new ListItemListIndicator(null)));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        assertEquals("Milch,Brot", names(seen.get(0)));

        // Writing to the cloud path replaces the open list on screen and in storage.
        cloud.setValue(new ArrayList<>(Arrays.asList(new ListItem("Käse", 0, false, false, 0, 0f, "", 0f, true))));
        idle();
        assertEquals("Käse", shown(a));
        assertEquals("Käse", stored("Einkaufsliste"));

        // Once the screen is destroyed, a later cloud change leaves the stored list as it was.
        controller.pause().stop().destroy();
        cloud.setValue(new ArrayList<>(Arrays.asList(new ListItem("Wurst", 0, false, false, 0, 0f, "", 0f, true))));
        idle();
        assertEquals("Käse", stored("Einkaufsliste"));
    }

    @Test
    public void theAutomaticBackupIsWrittenAtTheStartWhenDue() {
        prefs.edit().putBoolean("einstellungen_backup_auto", true).apply();
        // With automatic backup on, a start writes AutoBackup.zip into the public documents
        // folder.
        File zip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ShoppingListBackup/AutoBackup.zip");
        start();
        assertTrue(zip.exists());
        assertTrue(zip.delete());
        controller.pause().stop().destroy();
        // After the file is deleted, a second start does not write it again.
        start();
        assertFalse(zip.exists());
    }

    @Test
    public void theBannerShows() {
        MainListActivity a = start();
        // The banner container is visible and holds an `AdView` as its first child.
        assertEquals(View.VISIBLE, a.adLayout.getVisibility());
        assertEquals(AdView.class, ((ViewGroup) a.adLayout).getChildAt(0).getClass());
    }

    // ---- settings that reach the list: background, biometric lock; text shared by other apps ----

    @Test
    public void theBackgroundOfTheSettingsShows() throws Exception {
        prefs.edit().putInt("einstellungen_background_color", 0xff99ff80).commit();
        MainListActivity a = start();
        View root = a.findViewById(R.id.liste_root);
        // The colour setting becomes the root view's plain colour background.
        assertEquals(0xff99ff80, ((ColorDrawable) root.getBackground()).getColor());

        File picture = new File(context.getFilesDir(), "background_picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.edit().putString("einstellungen_background_path", picture.getAbsolutePath()).commit();
        // After the picture path is set, pause and resume reload the background as a bitmap.
        controller.pause().resume();
        assertTrue(root.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void theBiometricLockAsksBeforeTheListShowsAndACancelClosesTheApp() {
        prefs.edit().putBoolean("einstellungen_bio_aktiviert", true).putString("app_version", "1").commit();
        // shared text waits for the authentication too
        controller = Robolectric.buildActivity(MainListActivity.class, shared("Milch")).setup();
        MainListActivity a = controller.get();
        View root = a.findViewById(R.id.liste_root);
        // With the biometric lock on, the root stays invisible and nothing is started, not even
        // the import of shared text.
        assertEquals(View.INVISIBLE, root.getVisibility());
        assertNull(nextStarted(a));
        // Successful authentication shows the list and then starts the import screen for the
        // shared text.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals(View.VISIBLE, root.getVisibility());
        assertFalse(a.isFinishing());
        assertEquals(Import_Activity.class.getName(), nextStarted(a).getComponent().getClassName());

        controller.pause().stop().destroy();
        MainListActivity again = start();
        // On a fresh start, cancelling the prompt keeps the list hidden and finishes the screen.
        ShadowBiometricPrompt.cancelCurrentSession();
        idle();
        assertEquals(View.INVISIBLE, again.findViewById(R.id.liste_root).getVisibility());
        assertTrue(again.isFinishing());
    }

    @Test
    public void textSharedByAnotherAppOpensTheImportScreenFilled() {
        list("Markt", "Brot");
        prefs.edit().putString("last_list", "Markt").putString("app_version", "1").commit();
        MainListActivity a = Robolectric.buildActivity(MainListActivity.class, shared("Milch\nEier")).setup().get();

        Intent started = nextStarted(a);
        assertEquals(Import_Activity.class.getName(), started.getComponent().getClassName());
        // The import screen receives the last opened list, Markt, in the "liste" extra.
        assertEquals("Markt", started.getStringExtra("liste"));
        Import_Activity importScreen = Robolectric.buildActivity(Import_Activity.class, started).setup().get();
        // Building the import screen from that intent fills its text field with the shared text,
        // line break kept.
        assertEquals("Milch\nEier", ((EditText) importScreen.findViewById(R.id.import_text)).getText().toString());
    }
}
