/*
 * A native function that returns the info of the RewardedAd passed as its first parameter. ctx is
 * not used.
 */
package unnamed;

import com.yandex.mobile.ads.rewarded.RewardedAd;

import java.util.ArrayList;

public final class RewardedInfoProvider implements NativeFunction {

    @Override
    public final Object call(ArrayList params, CallParams ctx) {
        // Throws if params is empty or if its first element is not a RewardedAd.
        RewardedAd ad = (RewardedAd) params.get(0);
        return ad.getInfo();
    }

}
