/*
 * Returns the session id of the Smaato AdPresenter passed as the first list element.
 */
package unnamed;

import com.smaato.sdk.core.ad.AdPresenter;

import java.util.ArrayList;

public final class SessionIdFunction implements NativeFunction {
    @Override // unnamed.NativeFunction
    public final Object invoke(ArrayList arrayList, CallParams callParams) {
        return ((AdPresenter) arrayList.get(0)).getSessionId();
    }
}
