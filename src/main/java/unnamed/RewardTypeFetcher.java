/*
 * Native function returning the type of the Yandex Reward passed as its first argument; the call
 * context is not used.
 */
package unnamed;

import com.yandex.mobile.ads.rewarded.Reward;

import java.util.ArrayList;

public final class RewardTypeFetcher implements NativeFunction {

    @Override
    public final Object invoke(final ArrayList arguments, CallParams invocationContext) {
        return ((Reward) arguments.get(0)).getType();
    }
}
