/*
 * Passes a binder handle, a descriptor string and an int position unchanged to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy2 extends BinderProxyBase {
    public BinderProxy2(IBinder remoteHandle, String targetElement, int position) {
        super(remoteHandle, targetElement, position);
    }
}
