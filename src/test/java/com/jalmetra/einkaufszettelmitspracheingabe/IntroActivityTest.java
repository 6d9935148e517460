/*
 * Robolectric tests of the intro pager that the main screen starts on its very first launch. One
 * test follows the started intent into the intro, walks the six slides with the next button and
 * expects the last slide to replace next and skip with done, which finishes the activity. The
 * other checks that skip alone finishes a freshly built intro. The `shows` helper searches the
 * view tree for a text so the last slide can be identified by its content.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void pagesThroughTheSixSlidesAndDoneClosesIt() {
        // the main screen opens the intro on the very first start
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class).setup().get();
        // The shadow records activities started during setup, and this pops the first one, so the
        // intro must be the first activity the main screen starts.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());
        // The intro is built from the exact intent the main screen sent, so any extras it carries
        // reach the activity.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, started).setup().get();
        ViewPager pager = intro.findViewById(R.id.appintro_pager);
        View next = intro.findViewById(R.id.next);
        View done = intro.findViewById(R.id.done);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(intro.getString(R.string.CD_intro_next), next.getContentDescription());
        // Each pass clicks next once and expects the page index to rise by one. After five clicks
        // the index is 5, the last of the six pages the adapter reports.
        for (int i = 1; i < 6; i++) {
            assertEquals(View.VISIBLE, next.getVisibility());
            next.performClick();
            // The page change is posted to the main looper, so it must be run before the current
            // item is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
        }
        // the last slide shows its own layout, and done instead of next and skip
        assertTrue(shows(pager, intro.getString(R.string.intro_support_text)));
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.skip).getVisibility());
        done.performClick();
        assertTrue(intro.isFinishing());
    }

    /**
     * Depth-first search that returns true at the first TextView whose text equals the given
     * string exactly. Leaves that are not TextViews, and empty groups, yield false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void skipClosesIt() {
        // Built without the main screen's intent, so skip is checked on a bare start while the
        // first slide is showing.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.skip).performClick();
        assertTrue(intro.isFinishing());
    }
}
