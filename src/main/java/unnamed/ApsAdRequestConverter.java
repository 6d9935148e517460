/*
 * Exposes an ApsAd's request as a native function: the first argument is cast to ApsAd and its
 * request is returned, and the call parameters are ignored.
 */
package unnamed;

import com.amazon.aps.ads.ApsAd;

import java.util.ArrayList;

public final class ApsAdRequestConverter implements NativeFunction {
    @Override // unnamed.NativeFunction
    public final Object call(ArrayList arrayList, CallParams callParams) {
        ApsAd apsAd = (ApsAd) arrayList.get(0);
        return apsAd.getApsAdRequest();
    }
}
