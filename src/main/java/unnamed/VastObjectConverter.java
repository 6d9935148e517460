/*
 * Native function that returns the VAST object of the AdResponse passed as its first argument; the
 * call context is not used.
 */
package unnamed;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

public final class VastObjectConverter implements NativeFunction {

    @Override
    public final Object call(ArrayList arguments, CallParams context) {
        AdResponse adResponse = (AdResponse) arguments.get(0);
        return adResponse.getVastObject();
    }
}
