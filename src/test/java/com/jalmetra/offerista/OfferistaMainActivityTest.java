/*
 * Tests the brochure home screen against the local brochure server. After loading, contentLayout
 * holds a header view and a horizontal row for each category, and clicking a header starts
 * OfferistaThumbsActivity with extras for a category or for the favourites. The three helpers read
 * a header's title, unwrap a row's LinearLayout from its HorizontalScrollView and read a
 * thumbnail's company name. Both tests wait through BrochureServerRule.waitFor before inspecting
 * views, because the content arrives later on the main looper.
 */
package com.jalmetra.offerista;

import static com.jalmetra.offerista.BrochureServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.jalmetra.einkaufszettelmitspracheingabe.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OfferistaMainActivityTest {
    /**
     * Gives each test a freshly started server and proxy routing, torn down afterwards.
     */
    @Rule
    public final BrochureServerRule brochures = new BrochureServerRule();

    private static String header(View header) {
        return ((TextView) header.findViewById(R.id.category_header_title_view)).getText().toString();
    }

    private static LinearLayout row(View scrollRow) {
        return (LinearLayout) ((HorizontalScrollView) scrollRow).getChildAt(0);
    }

    private static String company(View thumb) {
        return ((TextView) thumb.findViewById(R.id.thumb_title_view)).getText().toString();
    }

    @Test
    public void showsCategoriesWithTheirBrochuresAndOpensACategory() throws Exception {
        OfferistaMainActivity main = Robolectric.buildActivity(OfferistaMainActivity.class).setup().get();
        // The progress bar turning invisible marks the end of the load; only then are the category
        // views in place.
        waitFor(() -> main.progressBar.getVisibility() == View.INVISIBLE);

        LinearLayout content = main.contentLayout;
        assertEquals(6, content.getChildCount()); // header and row per category, by name
        // Children alternate header and row: indices 0, 2 and 4 are headers, and 1, 3 and 5 are
        // the rows under them.
        assertEquals("Baumarkt", header(content.getChildAt(0)));
        assertEquals("Drogerie", header(content.getChildAt(2)));
        assertEquals("Lebensmittel", header(content.getChildAt(4)));
        LinearLayout food = row(content.getChildAt(5));
        assertEquals(3, food.getChildCount()); // the three most favoured of four
        assertEquals("Frischmarkt", company(food.getChildAt(0)));
        assertEquals("Biohof Lange", company(food.getChildAt(1)));
        // Loading also stores the location under "GeoString" as latitude and longitude with four
        // decimals, joined by a comma.
        assertEquals("52.5200,13.4050", PreferenceManager.getDefaultSharedPreferences(main).getString("GeoString", ""));

        // Index 4 is the Lebensmittel header; clicking it starts the thumbnail screen with
        // thumbstype 0 and that category's id, 1 here.
        content.getChildAt(4).performClick();
        Intent thumbs = shadowOf(main).getNextStartedActivity();
        assertEquals(OfferistaThumbsActivity.class.getName(), thumbs.getComponent().getClassName());
        assertEquals("Lebensmittel", thumbs.getStringExtra("title"));
        assertEquals(1, thumbs.getIntExtra("cat_id", -1));
        assertEquals(0, thumbs.getIntExtra("thumbstype", -1));
    }

    @Test
    public void aStarredBrochureIsKeptInTheFavouritesRowOnTop() throws Exception {
        ActivityController<OfferistaMainActivity> controller = Robolectric.buildActivity(OfferistaMainActivity.class).setup();
        OfferistaMainActivity main = controller.get();
        waitFor(() -> main.progressBar.getVisibility() == View.INVISIBLE);
        // Index 3 is the Drogerie row; the star on its first thumbnail is clicked.
        View drugstoreStar = row(main.contentLayout.getChildAt(3)).getChildAt(0).findViewById(R.id.thumb_star_view);
        drugstoreStar.performClick();
        // Favourites are stored as brochure ids, each followed by ";", so one star gives "201;".
        assertEquals("201;", PreferenceManager.getDefaultSharedPreferences(main).getString("FavList", ""));

        controller.pause().resume(); // back from another screen: the favourites row is built anew
        // fav_layout_id only appears once the rebuilt favourites row is in the layout, so the test
        // waits for it rather than for the progress bar.
        waitFor(() -> main.contentLayout.findViewById(R.id.fav_layout_id) != null);
        // The favourites header and row take indices 0 and 1, ahead of the categories.
        assertEquals("Favoriten", header(main.contentLayout.getChildAt(0)));
        LinearLayout favourites = row(main.contentLayout.getChildAt(1));
        assertEquals(1, favourites.getChildCount());
        assertEquals("Drogerie Sauber", company(favourites.getChildAt(0)));

        // The favourites header opens the thumbnail screen with thumbstype 2, where a category
        // header gives 0.
        main.contentLayout.getChildAt(0).performClick();
        Intent thumbs = shadowOf(main).getNextStartedActivity();
        assertEquals(2, thumbs.getIntExtra("thumbstype", -1));
    }
}
