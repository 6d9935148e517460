/*
 * Adds no behavior of its own; the constructor forwards its binder handle, descriptor and number
 * to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxyAlt extends BinderProxyBase {
    public BinderProxyAlt(IBinder binderHandle, String interfaceDescriptor, int resourceNo) {
        super(binderHandle, interfaceDescriptor, resourceNo);
    }
}
