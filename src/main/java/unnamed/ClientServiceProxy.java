/*
 * Binder proxy that passes its binder, descriptor and int to the base.
 */
package unnamed;

import android.os.IBinder;

public final class ClientServiceProxy extends BinderProxyBase {
    public ClientServiceProxy(IBinder iBinder, String string, int i) {
        super(iBinder, string, i);
    }
}
