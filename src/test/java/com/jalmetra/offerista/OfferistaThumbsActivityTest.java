/*
 * Tests the brochure grid screen against the local brochure server, started through open() with
 * thumbstype 0 for a category, 1 for a search or 2 for the favourites. Each test waits until the
 * grid fills or the empty view shows. It then checks the validity texts on the thumbnails, that
 * search words are combined, and how the star edits the "FavList" preference that the favourites
 * view reads back.
 */
package com.jalmetra.offerista;

import static com.jalmetra.offerista.BrochureServerRule.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.preference.PreferenceManager;

import com.jalmetra.einkaufszettelmitspracheingabe.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.Offer;

@RunWith(RobolectricTestRunner.class)
public class OfferistaThumbsActivityTest {
    @Rule
    public final BrochureServerRule brochures = new BrochureServerRule();

    /** As the category header (ClickDispatcher 5), the search and the favourites header start it. */
    private static OfferistaThumbsActivity open(int type, String title, int categoryId, String search) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfferistaThumbsActivity.class)
                .putExtra("title", title).putExtra("thumbstype", type);
        // Only the extra for the chosen type is added: cat_id for a category and searchstring for
        // a search; the favourites need neither.
        if (type == 0) {
            intent.putExtra("cat_id", categoryId);
        }
        if (type == 1) {
            intent.putExtra("searchstring", search);
        }
        return Robolectric.buildActivity(OfferistaThumbsActivity.class, intent).setup().get();
    }

    /**
     * Looks the grid up anew on each call, so waitFor lambdas always see the current child count.
     */
    private static GridLayout grid(OfferistaThumbsActivity thumbs) {
        return thumbs.findViewById(R.id.OfferistaThumbsGridLayout);
    }

    @Test
    public void showsAllBrochuresOfACategoryWithTheirValidity() throws Exception {
        OfferistaThumbsActivity thumbs = open(0, "Lebensmittel", 1, null);
        // Category 1 holds four brochures; waiting for all four also waits out the background
        // load, after which the loading indicator must be hidden.
        waitFor(() -> grid(thumbs).getChildCount() == 4);
        assertEquals(View.INVISIBLE, thumbs.loadingIndicator.getVisibility());
        // most favoured first: valid until the end of day +5 counts today too; Grillzeit starts in 3 days
        assertEquals("noch 6 Tage gültig", validity(grid(thumbs).getChildAt(0)));
        assertEquals("In 2 Tagen gültig", validity(grid(thumbs).getChildAt(2)));
        assertEquals("noch 2 Tage gültig", validity(grid(thumbs).getChildAt(1)));
        // an offer that ended an hour ago shows no validity
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        // An offer built by hand and passed straight to the helper's createThumbView, without the
        // server.
        Offer ended = new Offer();
        ended.companyName = "Frischmarkt";
        // validFrom is three days back and validTo an hour back, both in the
        // yyyy-MM-dd'T'HH:mm:ss'Z' pattern, so the offer has already ended.
        ended.validFrom = format.format(new Date(System.currentTimeMillis() - 3 * 86400000L));
        ended.validTo = format.format(new Date(System.currentTimeMillis() - 3600000L));
        // An ended offer gets an empty validity text instead of any day count.
        assertEquals("", validity(thumbs.brochureHelper.createThumbView(ended, new LinearLayout(thumbs), thumbs)));
    }

    private static String validity(View thumb) {
        return ((TextView) thumb.findViewById(R.id.thumb_valid_view)).getText().toString();
    }

    @Test
    public void aSearchWithoutHitsShowsTheEmptyView() throws Exception {
        // A search with no matching brochure leaves the grid empty and makes the empty view
        // visible; that view is what the test waits for.
        OfferistaThumbsActivity thumbs = open(1, "Fahrrad", 0, "Fahrrad");
        waitFor(() -> thumbs.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, grid(thumbs).getChildCount());
        // both words are searched together: "frisch" alone has hits
        OfferistaThumbsActivity twoWords = open(1, "frisch Fahrrad", 0, "frisch Fahrrad");
        waitFor(() -> twoWords.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, grid(twoWords).getChildCount());
    }

    @Test
    public void theStarTogglesAFavouriteAndTheFavouritesShowIt() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so favourite 301 is stored before the activity reads the
        // preference.
        preferences.edit().putString("FavList", "301;").commit();
        // The search "hof" returns two brochures; the first one's id is 102, as the assertion
        // after the click shows.
        OfferistaThumbsActivity search = open(1, "hof", 0, "hof");
        waitFor(() -> grid(search).getChildCount() == 2);
        View star = grid(search).getChildAt(0).findViewById(R.id.thumb_star_view);
        star.performClick();
        // A new favourite is appended after the ids already stored: "301;" becomes "301;102;".
        assertEquals("301;102;", preferences.getString("FavList", ""));
        // The second click removes 102 and the third adds it back at the end, so after an odd
        // number of clicks the string is "301;102;" again.
        star.performClick();
        star.performClick();
        assertEquals("301;102;", preferences.getString("FavList", ""));

        // With FavList "301;102;" the favourites grid shows two brochures, with Biohof Lange
        // second.
        OfferistaThumbsActivity favourites = open(2, "Favoriten", 0, null);
        waitFor(() -> grid(favourites).getChildCount() == 2);
        assertEquals("Biohof Lange", ((TextView) grid(favourites).getChildAt(1).findViewById(R.id.thumb_title_view)).getText().toString());
    }
}
