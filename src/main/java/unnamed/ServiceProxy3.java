/*
 * Binder proxy for ServiceContract that passes its constructor arguments straight to
 * BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy3 extends BinderProxyBase implements ServiceContract {
    public ServiceProxy3(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
