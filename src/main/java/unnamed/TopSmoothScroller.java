package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** Scrolls so that the target row ends at the top of the list. */
public final class TopSmoothScroller extends LinearSmoothScroller {
    public TopSmoothScroller(Context context, int mode) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
