/*
 * Native ad adapter holding the request and event reporter from construction, plus Facebook native
 * ad, media view and callback fields assigned later.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;

public final class FacebookNativeAdAdapter extends BaseNativeAd {

    public final NativeAdRequest loader;
    public final EventReporter reporter;
    public NativeAdBase nativeAd;
    public MediaView mediaView;
    public AdEventCallback listener;
    {
        // Runs before the constructor body, so extras is an empty Bundle on every instance.
        extras = new Bundle();
    }

    public FacebookNativeAdAdapter(
            NativeAdRequest loader,
            EventReporter reporter) {
        this.loader = loader;
        this.reporter = reporter;
    }
}
