/*
 * Tests the four cloud sync screens: start, create, main sync and delete. FirebaseAuth and
 * FirebaseDatabase are reached through getInstance(), and lists on the device go through
 * ListHelper. Each test signs up or in, builds a screen, presses its buttons and idles the main
 * looper so callbacks run. It then checks the current user, the database nodes under the user's
 * uid, the next started intent and the text on screen. read() fetches a database value by idling
 * until a single-value listener has stored it.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.ListHelper;

/** Cloud sync screens (C1-C4) against the Firebase Auth stand-in and the on-device database. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Before each test and before each snackbar that follows another: Material keeps the queued
     * snackbar only weakly, so a collection while the shown one leaves could lose it.
     */
    @Before
    public void forgetSnackbars() throws Exception {
        SettingsTestSupport.forgetSnackbars();
    }
    private static final String MAIL = "anna@example.com";
    private static final String PASS = "geheim1";

    private final Context context = RuntimeEnvironment.getApplication();
    private final ListHelper lists = new ListHelper();

    @Test
    public void startScreenLogsInShowsThePasswordAndLeadsOn() throws Exception {
        // Creating the account also signs in. signOut afterwards leaves an account to log into but
        // no current user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(MAIL, PASS);
        // With no user, the SyncActivity built in the next statement must start the start screen.
        // started() asserts this and returns the intent used to build it.
        FirebaseAuth.getInstance().signOut();
        // Without a user the sync screen hands over to the start screen.
        SyncStartActivity activity = Robolectric.buildActivity(SyncStartActivity.class,
                started(Robolectric.buildActivity(SyncActivity.class).setup().get(), SyncStartActivity.class)).setup().get();
        EditText mail = activity.findViewById(R.id.mail_edit);
        EditText pass = activity.findViewById(R.id.pass_edit);

        // The eye button toggles: the first click shows the password in plain text, the second
        // masks it again.
        activity.findViewById(R.id.eye_button).performClick();
        assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.findViewById(R.id.eye_button).performClick();
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);

        mail.setText(MAIL);
        // A reset needs only the mail field filled, and the confirmation appears as on-screen
        // text.
        activity.findViewById(R.id.password_lost_text).performClick();
        idle();
        assertTrue(shows(activity, R.string.sync_password_reset_sent));
        activity.findViewById(R.id.create_button).performClick();
        // The create button only starts the create screen. The start screen stays open for the
        // login steps that follow.
        started(activity, SyncCreateActivity.class);

        pass.setText("falsch1");
        // The reset message from above is cleared first, so the login failure message can be
        // shown.
        forgetSnackbars();
        activity.findViewById(R.id.login_button).performClick();
        idle();
        // A wrong password leaves nobody signed in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(shows(activity, R.string.sync_login_failed));

        pass.setText(PASS);
        activity.findViewById(R.id.login_button).performClick();
        idle();
        assertEquals(MAIL, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        started(activity, SyncActivity.class);
        // After a successful login the start screen opens the sync screen and finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createScreenMakesAnAccountOnlyAfterItsChecks() throws Exception {
        SyncStartActivity start = Robolectric.buildActivity(SyncStartActivity.class).setup().get();
        start.findViewById(R.id.create_button).performClick();
        SyncCreateActivity activity = Robolectric.buildActivity(SyncCreateActivity.class, started(start, SyncCreateActivity.class)).setup().get();
        EditText mail = activity.findViewById(R.id.mail_edit);
        ((EditText) activity.findViewById(R.id.pass_edit)).setText(PASS);
        EditText repeat = activity.findViewById(R.id.pass_repeat_edit);

        mail.setText(MAIL);
        repeat.setText("geheim2");
        // Each assertRefused presses create and expects no user plus its own message. First the
        // repeated password differs, then the privacy box is unchecked, then the mail is only a
        // name with no domain.
        assertRefused(activity, R.string.sync_passwords_differ);
        repeat.setText(PASS);
        assertRefused(activity, R.string.sync_accept_privacy);
        ((CheckBox) activity.findViewById(R.id.privacy_Check)).setChecked(true);
        mail.setText("anna");
        assertRefused(activity, R.string.sync_please_fill_mail_and_pass);

        mail.setText(MAIL);
        activity.findViewById(R.id.create_button).performClick();
        idle();
        // With all checks passed, the account is created and signed in.
        assertEquals(MAIL, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        started(activity, SyncActivity.class);
        assertTrue(activity.isFinishing());

        // The service refuses a mail already in use; the screen says so and stays.
        SyncCreateActivity again = Robolectric.buildActivity(SyncCreateActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.mail_edit)).setText(MAIL);
        ((EditText) again.findViewById(R.id.pass_edit)).setText(PASS);
        ((EditText) again.findViewById(R.id.pass_repeat_edit)).setText(PASS);
        ((CheckBox) again.findViewById(R.id.privacy_Check)).setChecked(true);
        // The user from above is still signed in. This second create screen was built without an
        // intent, and its snackbar follows the earlier ones, so they are cleared first.
        forgetSnackbars();
        // Creating the same mail again is refused. The screen shows the fill-in message and does
        // not finish.
        again.findViewById(R.id.create_button).performClick();
        idle();
        assertTrue(shows(again, R.string.sync_please_fill_mail_and_pass));
        assertFalse(again.isFinishing());

        // The privacy link opens through an ACTION_VIEW intent.
        again.findViewById(R.id.privacy_police).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(again).getNextStartedActivity().getAction());
    }

    @Test
    public void syncScreenReleasesListsKeepsThemInStepAndLogsOut() {
        // All database paths below are under the uid that signedIn() returns.
        String uid = signedIn();
        // Position 0 of the spinner holds "Bad.Zimmer". Realtime Database keys may not contain
        // ".", so releasing it writes nothing under list_names and shows the cant_contain message.
        lists.insertList(context, "Bad.Zimmer");
        lists.insertList(context, "Einkauf");
        lists.saveList(context, "Einkauf", new ArrayList<>(Arrays.asList(item("Milch"), item("Brot"))));
        SyncActivity activity = Robolectric.buildActivity(SyncActivity.class).setup().get();
        idle();
        assertEquals(MAIL, ((TextView) activity.findViewById(R.id.account_text)).getText().toString());
        Spinner spinner = activity.findViewById(R.id.list_spinner);

        // A name with a character the store forbids is refused.
        spinner.setSelection(0);
        activity.findViewById(R.id.release_button).performClick();
        idle();
        assertNull(read(uid + "/list_names"));
        assertTrue(shows(activity, R.string.sync_cant_contain));

        // Position 1 is "Einkauf". Releasing it writes its name into list_names and its items
        // under lists, and marks the list as synced on the device.
        spinner.setSelection(1);
        activity.findViewById(R.id.release_button).performClick();
        idle();
        assertEquals(Arrays.asList("Einkauf"), read(uid + "/list_names"));
        // The items are stored as a list of maps indexed from 0, so index 1 is Brot.
        assertEquals("Brot", ((Map) ((List) read(uid + "/lists/Einkauf")).get(1)).get("name"));
        assertTrue(lists.isListSynced(context, "Einkauf"));

        // A list released elsewhere reaches the open screen.
        FirebaseDatabase.getInstance().getReference().child(uid).child("list_names").setValue(Arrays.asList("Einkauf", "Urlaub"));
        // Writing list_names directly makes the open screen's listener rebuild its rows: two rows,
        // one per released name.
        idle();
        LinearLayout rows = activity.findViewById(R.id.sync_lists_layout);
        assertEquals(2, rows.getChildCount());

        Switch syncSwitch = rows.getChildAt(0).findViewById(R.id.sync_list_switch);
        // Switching off unmarks the list on the device. A third item is then written remotely
        // while the list is not synced.
        syncSwitch.setChecked(false);
        assertFalse(lists.isListSynced(context, "Einkauf"));
        FirebaseDatabase.getInstance().getReference().child(uid).child("lists").child("Einkauf")
                .setValue(Arrays.asList(item("Milch"), item("Brot"), item("Käse")));
        // Switching on again brings the remote list onto the device, so Käse arrives at index 2 of
        // the local items.
        syncSwitch.setChecked(true);
        idle();
        assertTrue(lists.isListSynced(context, "Einkauf"));
        assertEquals("Käse", lists.getListItems(context, "Einkauf").get(2).getName());

        // Delete on the first row removes the remote list and its name, leaving only "Urlaub", and
        // unmarks the local list.
        rows.getChildAt(0).findViewById(R.id.sync_list_delete).performClick();
        idle();
        assertNull(read(uid + "/lists/Einkauf"));
        assertEquals(Arrays.asList("Urlaub"), read(uid + "/list_names"));
        assertFalse(lists.isListSynced(context, "Einkauf"));

        // Logout from the menu clears the user, starts the start screen and finishes the sync
        // screen.
        shadowOf(activity).clickMenuItem(R.id.sync_logout);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        started(activity, SyncStartActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteScreenRemovesTheAccountAfterMailAndPassword() {
        String uid = signedIn();
        lists.insertList(context, "Einkauf");
        lists.setListSynced(context, "Einkauf", true);
        // The list is marked synced both locally and remotely, so the deletion can be seen
        // clearing both sides.
        FirebaseDatabase.getInstance().getReference().child(uid).child("list_names").setValue(Arrays.asList("Einkauf"));
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class).setup().get();
        shadowOf(sync).clickMenuItem(R.id.sync_delete);
        // The delete menu item starts the delete screen, and the intent it started is used to
        // build it.
        SyncDeleteActivity activity = Robolectric.buildActivity(SyncDeleteActivity.class, started(sync, SyncDeleteActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.mail_edit)).setText(MAIL);
        EditText pass = activity.findViewById(R.id.pass_edit);

        pass.setText("falsch1");
        // A wrong password keeps the same user signed in and shows the deletion error.
        activity.findViewById(R.id.delete_button).performClick();
        idle();
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertTrue(shows(activity, R.string.einstellungen_sync_account_deletion_error));

        pass.setText(PASS);
        activity.findViewById(R.id.delete_button).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // A fresh sign-in with the old password fails, so the account itself is gone. The whole
        // node under the old uid is removed as well.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(MAIL, PASS).isSuccessful());
        assertNull(read(uid));
        assertFalse(lists.isListSynced(context, "Einkauf"));
        started(activity, SyncStartActivity.class);
        assertTrue(activity.isFinishing());
    }

    private String signedIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(MAIL, PASS);
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private static ListItem item(String name) {
        // Builds an item with quantity 1 and unit "Stück", used both for the local save and for
        // writing remote lists.
        return new ListItem(name, 0, false, false, 0, 1f, "Stück", 0f, true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call takes the next started intent from the shadow's queue, so calls consume intents in
     * order. It asserts the target class and returns the intent so the test can launch that
     * screen.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Clears earlier snackbars, presses create and expects no signed-in user and the given
     * message.
     */
    private void assertRefused(SyncCreateActivity activity, int message) throws Exception {
        forgetSnackbars();
        activity.findViewById(R.id.create_button).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(shows(activity, message));
    }

    /** Whether a text on screen (e.g. a snackbar) starts with the string. */
    private static boolean shows(Activity activity, int string) {
        return shows(activity.getWindow().getDecorView(), activity.getString(string));
    }

    static boolean shows(View view, String text) {
        // Walks the tree depth-first, including hidden views, and returns on the first text view
        // whose text starts with the searched text.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Object read(String path) {
        // A one-element array lets the anonymous listener hand back its value. The value stays
        // null for a missing path or if the listener has not fired by the time idle() returns.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling runs the listener's callback on the main looper before the value is returned.
        idle();
        return value[0];
    }
}
