/*
 * Takes the first argument as a PublisherAdView and returns that view's ad unit id as the result.
 */
package unnamed;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public final class AdUnitIdFunction implements NativeFunction {
	@Override
	public final Object apply(ArrayList list, CallParams params)
	{
		return ((PublisherAdView) ArgumentUtils.getArgument(list, 0, PublisherAdView.class)).getAdUnitId();
	}

}
