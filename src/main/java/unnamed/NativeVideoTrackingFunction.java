/*
 * Returns the native video tracking string of the campaign passed as the first input; an empty
 * input list throws an IndexOutOfBoundsException.
 */
package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

public final class NativeVideoTrackingFunction implements ReadableFunction {
    @Override
    public final Object apply(ArrayList inputs, RequestContext context) {
        CampaignEx campaign = (CampaignEx) inputs.get(0);
        return campaign.getNativeVideoTrackingString();
    }
}
