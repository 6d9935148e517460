/*
 * Binder proxy that passes its binder, descriptor string and int to the shared proxy base.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class AdServiceProxy extends BinderProxyBase implements IInterface {
    public AdServiceProxy(IBinder iBinder, String string, int i) {
        super(iBinder, string, i);
    }
}
