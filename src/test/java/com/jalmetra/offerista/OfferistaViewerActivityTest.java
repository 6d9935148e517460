/*
 * Tests the brochure viewer against the local brochure server. It covers the page pager and the
 * validity bar, and link markers that open their link and post a BROCHUREPAGE_CLICKOUT tracking
 * event. It also covers a BROCHUREPAGE_VIEW event stamped in UTC without a location, and adding
 * typed and spoken entries from the viewer to a chosen shopping list. tapFirstFoodBrochure reaches
 * the viewer the way a user does, so its Intent carries the extras the grid sets, TrackUuid among
 * them. tracked() searches the request bodies the server recorded for an event of a given type.
 * The tracking checks poll it, because the events are sent from other threads.
 */
package com.jalmetra.offerista;

import static com.jalmetra.offerista.BrochureServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.gridlayout.widget.GridLayout;
import androidx.preference.PreferenceManager;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import unnamed.ListHelper;
import unnamed.SpeechInputMenuListener;

@RunWith(RobolectricTestRunner.class)
public class OfferistaViewerActivityTest {
    @Rule
    public final BrochureServerRule brochures = new BrochureServerRule();

    /** Opens the most favoured food brochure the way the app does: a tap on its thumbnail. */
    private static Intent tapFirstFoodBrochure() throws Exception {
        // The same extras a category header sets: thumbstype 0 for category 1, Lebensmittel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfferistaThumbsActivity.class)
                .putExtra("title", "Lebensmittel").putExtra("cat_id", 1).putExtra("thumbstype", 0);
        OfferistaThumbsActivity thumbs = Robolectric.buildActivity(OfferistaThumbsActivity.class, intent).setup().get();
        GridLayout grid = thumbs.findViewById(R.id.OfferistaThumbsGridLayout);
        // All four brochures must be in the grid before index 0 is the most favoured one.
        waitFor(() -> grid.getChildCount() == 4);
        // The click starts the viewer; the recorded Intent is returned instead, so each test
        // starts the viewer itself from exactly what the grid sent.
        grid.getChildAt(0).performClick();
        return shadowOf(thumbs).getNextStartedActivity();
    }

    @Test
    public void showsThePagesAndTheValidityAndTracksALinkClickOut() throws Exception {
        // the brochure home screen stored the location, which every tracking call sends
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("GeoString", "52.5200,13.4050").commit();
        Intent open = tapFirstFoodBrochure();
        OfferistaViewerActivity viewer = Robolectric.buildActivity(OfferistaViewerActivity.class, open).setup().get();
        // The pager gets its adapter once the brochure's pages have loaded; the views checked
        // below are filled by then.
        waitFor(() -> viewer.pager.getAdapter() != null);

        assertEquals(3, viewer.pager.getAdapter().getCount());
        // The indicator shows the current page, counted from 1, over the page count.
        assertEquals("1 / 3", viewer.siteIndicatorView.getText().toString());
        // The brochure's validity began two days ago; the viewer shows that date as dd.MM.yyyy in
        // the default time zone.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -2);
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(from.getTime()), viewer.validFromView.getText().toString());
        // The same "noch 6 Tage gültig" the grid shows for this brochure.
        assertEquals("noch 6 Tage gültig", viewer.validDaysView.getText().toString());
        // The close control hides the validity bar.
        viewer.validCloseView.performClick();
        assertEquals(View.INVISIBLE, viewer.validLayout.getVisibility());

        ViewGroup firstPage = (ViewGroup) viewer.pager.getChildAt(0);
        firstPage.getChildAt(1).performClick(); // the marker of the page's first link
        // Clicking the marker opens the link through an Intent whose data is the link's URL.
        assertEquals("https://frischmarkt.example/obst", shadowOf(viewer).getNextStartedActivity().getDataString());
        waitFor(() -> tracked(brochures.server.trackings(), "BROCHUREPAGE_CLICKOUT") != null);
        JSONObject clickOut = tracked(brochures.server.trackings(), "BROCHUREPAGE_CLICKOUT");
        assertEquals("https://frischmarkt.example/obst", clickOut.getString("target"));
        // The event carries page 1 (counted from 1), objectId 101, the TrackUuid the grid passed
        // in, and the latitude of the stored GeoString, 52.52.
        assertEquals(1, clickOut.getInt("brochurePage"));
        assertEquals(101, clickOut.getInt("objectId"));
        assertEquals(open.getStringExtra("TrackUuid"), clickOut.getString("trackUuid"));
        assertEquals(52.52, clickOut.getJSONObject("location").getDouble("latitude"), 0.001);
    }

    @Test
    public void aPageViewWithoutAStoredLocationIsTrackedAtTheUtcTime() throws Exception {
        // Berlin is one or two hours from UTC, so a time written in local time would differ from
        // UTC; the finally block restores the zone for other tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // Started directly with a brochure id and title, without the grid and with no
            // GeoString stored.
            Intent open = new Intent(RuntimeEnvironment.getApplication(), OfferistaViewerActivity.class).putExtra("BrochureId", 201).putExtra("BrochureTitle", "Pflegewoche");
            Robolectric.buildActivity(OfferistaViewerActivity.class, open).setup();
            waitFor(() -> tracked(brochures.server.trackings(), "BROCHUREPAGE_VIEW") != null);
            JSONObject view = tracked(brochures.server.trackings(), "BROCHUREPAGE_VIEW");
            // Without a stored location the event leaves the location field out entirely.
            assertFalse(view.has("location"));
            // createdAt is read as UTC. A Berlin local time labelled Z would be off by at least
            // 3,600,000 ms and fail the 60,000 ms check.
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            assertTrue(Math.abs(utc.parse(view.getString("createdAt")).getTime() - System.currentTimeMillis()) < 60000);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void addsATypedAndSpokenEntriesToTheChosenList() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ListHelper lists = new ListHelper();
        // Wochenende starts with one entry, Milch, saved as struck, so a spoken Milch later has to
        // reactivate it.
        lists.insertList(context, "Wochenende");
        lists.saveList(context, "Wochenende", new ArrayList<>(Collections.singletonList(new ListItem("Milch", 0, true, false, 0, 0f, "", 0f, true))));
        Intent open = new Intent(context, OfferistaViewerActivity.class).putExtra("BrochureId", 201).putExtra("BrochureTitle", "Pflegewoche");
        OfferistaViewerActivity viewer = Robolectric.buildActivity(OfferistaViewerActivity.class, open).setup().get();
        waitFor(() -> viewer.pager.getAdapter() != null);
        // Builds a MenuItem titled Wochenende with id 151515 to hand to the listeners as the
        // chosen list; the menu is never shown.
        MenuItem chosen = new PopupMenu(viewer, viewer.alibiView).getMenu().add(0, 151515, 0, "Wochenende");

        viewer.addClickListener.onMenuItemClick(null); // "+": the lists to choose from
        // With "plus" the choice opens a typing dialog. Entering Eier and pressing the positive
        // button adds it to Wochenende.
        new SpeechInputMenuListener(viewer, "plus").onMenuItemClick(chosen);
        AlertDialog typing = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) typing.findViewById(R.id.input_prompt_edit)).setText("Eier");
        typing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the dialog's button posted before the speech step starts.
        shadowOf(Looper.getMainLooper()).idle();

        viewer.micClickListener.onMenuItemClick(null); // the microphone: the same lists
        Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Registering a match for ACTION_RECOGNIZE_SPEECH gives the speech request somewhere to
        // go, so it is started for a result the test can answer.
        shadowOf(viewer.getPackageManager()).addResolveInfoForIntent(speech, new ResolveInfo());
        // The empty mode chooses speech instead of typing.
        new SpeechInputMenuListener(viewer, "").onMenuItemClick(chosen);
        Intent asked = shadowOf(viewer).getNextStartedActivityForResult().intent;
        ArrayList<String> heard = new ArrayList<>(Collections.singletonList("Milch und Brot"));
        // The answer "Milch und Brot" becomes two entries: Brot is new, and Milch matches the
        // existing entry instead of being added again.
        shadowOf(viewer).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));

        ArrayList<ListItem> weekend = lists.getListItems(context, "Wochenende");
        assertEquals(3, weekend.size()); // new entries on top, as long as "new at the end" is off
        // Three entries in all: Brot, the latest, on top, then Eier, then the old Milch, which
        // keeps its place at the bottom.
        assertEquals("Brot", weekend.get(0).getName());
        assertEquals("Eier", weekend.get(1).getName());
        assertEquals("Milch", weekend.get(2).getName());
        assertFalse(weekend.get(2).getStrike()); // a struck entry said again is active again
    }

    /**
     * Returns the first recorded body whose "type" matches, or null if none has arrived yet. A
     * body that is not JSON with a type fails the test, with the body as the message.
     */
    private static JSONObject tracked(List<String> trackings, String type) {
        for (String body : trackings) {
            try {
                JSONObject event = new JSONObject(body);
                if (event.getString("type").equals(type)) {
                    return event;
                }
            } catch (Exception e) {
                throw new AssertionError(body, e);
            }
        }
        return null;
    }
}
