/*
 * Handles one action bar item of OfferistaViewerActivity, chosen by kind. Kind 0 toggles the
 * brochure's favourite state with the tracker and swaps the star icon. Kind 1 opens the list popup
 * with the tag "plus", and every other kind opens it with an empty tag.
 */
package unnamed;

import android.view.MenuItem;

import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.offerista.OfferistaViewerActivity;

/**
 * Action bar buttons of OfferistaViewerActivity: 0 the favourite star, 1 add a typed entry to a
 * list, 2 add entries by voice to a list (both first ask for the list).
 */
public final class ViewerMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final OfferistaViewerActivity activity;
    public final int kind;

    public ViewerMenuClickListener(OfferistaViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0:
                BrochureData brochure = activity.brochure;
                // The tracker call and the icon follow the old flag, which is flipped only
                // afterwards, so flag, icon and tracker stay in step on every tap.
                if (brochure.isFavorite) {
                    activity.tracker.removeFavorite(brochure.brochureId);
                    item.setIcon(R.drawable.star_grey);
                } else {
                    activity.tracker.addFavorite(brochure.brochureId);
                    item.setIcon(R.drawable.star_colored);
                }
                brochure.isFavorite = !brochure.isFavorite;
                return true;
            case 1:
                // Both popup kinds use showPopupMenu anchored on alibiView and differ only in this
                // tag string.
                OfferistaViewerActivity.showPopupMenu(activity, activity.alibiView, "plus");
                return true;
            // Every kind other than 0 and 1 lands here, not only kind 2.
            default:
                OfferistaViewerActivity.showPopupMenu(activity, activity.alibiView, "");
                return true;
        }
    }
}
