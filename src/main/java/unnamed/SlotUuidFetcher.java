/*
 * Native function returning the slot UUID of the DTBAdSize given as its first argument; the call
 * parameters are ignored.
 */
package unnamed;

import com.amazon.device.ads.DTBAdSize;

import java.util.ArrayList;

public final class SlotUuidFetcher implements NativeFunction {

    @Override
    public final Object invoke(final ArrayList arguments, CallParams invocationContext) {
        return ((DTBAdSize) arguments.get(0)).getSlotUUID();
    }
}
