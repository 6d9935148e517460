/*
 * Returns the banner view of the PAGBannerAd at argument index 0; the other arguments and the call
 * params are not used.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;

import java.util.ArrayList;

public final class BannerViewExtractor implements NativeFunction {
    @Override
    public final Object call(ArrayList arrayList, CallParams callParams) {
        return ((PAGBannerAd) arrayList.get(0)).getBannerView();
    }
}
