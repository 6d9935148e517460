/*
 * Native-function adapter that returns the package name of the campaign entity passed as the first
 * argument.
 */
package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

public final class PackageNameBridge implements NativeFunction {
    @Override
    public final Object invoke(ArrayList args, CallParams params) {
        return ((CampaignEx) args.get(0)).getPackageName();
    }
}
