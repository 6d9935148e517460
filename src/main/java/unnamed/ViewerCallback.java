package unnamed;

import com.jalmetra.offerista.OfferistaViewerActivity;

import java.util.UUID;

/**
 * After DispatchRunnable 12 loaded the pages: shows them, opens the brochure's page and reports
 * its view.
 */
public final class ViewerCallback implements Runnable {
    public final DispatchRunnable loader;

    public ViewerCallback(DispatchRunnable loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        OfferistaViewerActivity activity = (OfferistaViewerActivity) loader.target;
        BrochureData brochure = activity.brochure;
        activity.pager.setAdapter(new BrochureAdapter(activity.tracker, activity, brochure));
        activity.viewStartMillis = System.currentTimeMillis();
        activity.siteIndicatorView.setText(activity.currentPage + " / " + brochure.pages.size());
        // pages are numbered from 1; a move reports through ViewerPageChangeListener
        activity.pager.setCurrentItem(brochure.pageNumber - 1, false);
        if (activity.pager.getCurrentItem() == 0 && !brochure.pages.isEmpty()) {
            activity.tracker.sendRequestAsync(activity, 2, UUID.randomUUID().toString(), brochure.brochureId, 1, 0, null, brochure.trackUuid);
        }
    }
}
