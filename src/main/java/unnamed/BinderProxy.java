/*
 * Wraps a remote IBinder, an interface descriptor string and a version transaction code, passing
 * all three to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BinderProxyBase implements RemoteInterface {
    public BinderProxy(IBinder remote, String interfaceDescriptor, int getVersionTransaction) {
        super(remote, interfaceDescriptor, getVersionTransaction);
    }
}
