/*
 * Returns the last URL of the Tapjoy TJSplitWebView passed as the first list element.
 */
package unnamed;

import com.tapjoy.TJSplitWebView;

import java.util.ArrayList;

public final class WebViewLastUrlFunction implements NativeFunction {
    @Override // unnamed.NativeFunction
    public final Object invoke(ArrayList arrayList, CallParams callParams) {
        return ((TJSplitWebView) arrayList.get(0)).getLastUrl();
    }
}
