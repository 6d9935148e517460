/*
 * Returns the placement name of the IronSourceBannerLayout held as the first list element; an
 * empty list throws IndexOutOfBoundsException.
 */
package unnamed;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;

public final class PlacementNameReader implements BaseAction {
    @Override
    public final Object readPlacementName(ArrayList arrayList, CallParams callParams) {
        return ((IronSourceBannerLayout) arrayList.get(0)).getPlacementName();
    }
}
