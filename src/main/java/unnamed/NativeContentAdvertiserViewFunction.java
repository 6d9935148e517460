/*
 * Bridge function that takes its first argument as a NativeContentAdView and returns that view's
 * advertiser view.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

public final class NativeContentAdvertiserViewFunction implements NativeFunction {
    @Override
    public final Object call(ArrayList args, CallParams callParams) {
        return ((NativeContentAdView) ArgumentUtils.getArgument(args, 0, NativeContentAdView.class)).getAdvertiserView();
    }
}
