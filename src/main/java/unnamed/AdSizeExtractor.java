/*
 * Implements NativeFunction by reading argument 0 through ArgumentReader as a PublisherAdView and
 * returning that view's current ad size.
 */
package unnamed;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public final class AdSizeExtractor implements NativeFunction {
    @Override // unnamed.NativeFunction
    public final Object extract(ArrayList args, CallParams params) {
        return ((PublisherAdView) ArgumentReader.readArgument(args, 0, PublisherAdView.class)).getAdSize();
    }
}
