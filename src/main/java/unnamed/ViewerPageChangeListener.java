/*
 * Tracks reading time per brochure page. On each page selection it first reports the page being
 * left with its elapsed milliseconds as request 4. It then restarts the timer, reports a view of
 * the new page as request 2, and updates the current-of-total indicator.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.jalmetra.offerista.OfferistaViewerActivity;

import java.util.UUID;

/**
 * Page changes of OfferistaViewerActivity: reports the time spent on the page left and the view of
 * the new page, and shows the new page number.
 */
public final class ViewerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final OfferistaViewerActivity activity;

    public ViewerPageChangeListener(OfferistaViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        BrochureData brochure = activity.brochure;
        long now = System.currentTimeMillis();
        // This report must go out before currentPage and viewStartMillis change, because it
        // describes the page being left; for example, 12500 ms spent on page 3 is sent as page 3
        // with 12500.
        activity.tracker.sendRequestAsync(activity, 4, UUID.randomUUID().toString(), brochure.brochureId, activity.currentPage, (int) (now - activity.viewStartMillis), null, brochure.trackUuid);
        // The pager position counts from 0 while pages are numbered from 1, so position 4 becomes
        // page 5.
        activity.currentPage = position + 1;
        activity.viewStartMillis = now;
        activity.tracker.sendRequestAsync(activity, 2, UUID.randomUUID().toString(), brochure.brochureId, activity.currentPage, 0, null, brochure.trackUuid);
        activity.siteIndicatorView.setText(activity.currentPage + " / " + brochure.pages.size());
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
