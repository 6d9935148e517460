/*
 * On each scroll change of the view tree, checks whether the thumbnail is on screen; the first
 * time it is, sends one request through the helper with the offer's uuid and brochure id, then
 * starts one thread per tracking entry, each given the app's version name. The reported flag makes
 * every later callback return at once.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * A brochure thumbnail scrolled into view: reports its impression and calls its tracking pixels,
 * once.
 */
public final class ThumbScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final BrochureHelper helper;
    public final ScrollView scrollView;
    public final View thumbView;
    public final Context context;
    public final Offer offer;
    /**
     * Set before anything is sent; once true, every later scroll callback returns at the first
     * check.
     */
    public boolean reported;

    public ThumbScrollListener(BrochureHelper helper, ScrollView scrollView, View thumbView, Context context, Offer offer) {
        this.helper = helper;
        this.scrollView = scrollView;
        this.thumbView = thumbView;
        this.context = context;
        this.offer = offer;
    }

    @Override
    public final void onScrollChanged() {
        // isShown is false if the view or any ancestor is hidden; getLocalVisibleRect is false
        // when no part of the view lies inside the visible area.
        if (reported || !thumbView.isShown() || !thumbView.getLocalVisibleRect(new Rect())) {
            return;
        }
        reported = true;
        helper.sendRequestAsync(context, 0, offer.uuid, offer.brochureId, 0, 0, null, null);
        if (offer.trackingBugs == null) {
            return;
        }
        // If the package lookup throws, the threads still start, with this initial value in place
        // of a version name.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        for (Object url : offer.trackingBugs) {
            // Each entry gets its own thread, so a slow call does not hold up the others or the UI
            // thread that delivers scroll callbacks.
            new Thread(new PendingTaskRunnable(4, version, url, false)).start();
        }
    }
}
