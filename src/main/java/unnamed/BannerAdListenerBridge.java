/*
 * Native-function adapter that sets the second argument as the banner event listener of the banner
 * view given as the first argument, then returns null.
 */
package unnamed;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.util.ArrayList;

public final class BannerAdListenerBridge implements NativeFunction {
    @Override
    public final Object call(ArrayList args, CallParams params) {
        ((BannerAdView) args.get(0)).setBannerAdEventListener((BannerAdEventListener) args.get(1));
        return null;
    }
}
