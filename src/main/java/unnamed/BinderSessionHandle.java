/*
 * Passes the binder, string and int unchanged to BinderProxyBase, adding nothing.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSessionHandle extends BinderProxyBase {

    public BinderSessionHandle(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
