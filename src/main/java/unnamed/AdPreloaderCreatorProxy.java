/*
 * Wraps an IBinder as a proxy tagged with the IAdPreloaderCreator interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class AdPreloaderCreatorProxy extends BinderProxyBase {
    public AdPreloaderCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator", 6);
    }
}
