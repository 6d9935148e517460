/*
 * Binds to a remote app-set service through the inherited client base. The constructor passes
 * every connection argument to the superclass unchanged. The overrides supply what the base needs
 * to connect: the descriptor string, the start action, a fixed version number, the feature list, a
 * support flag and the conversion from a raw binder to a service interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class AppSetClient extends BaseServiceClient {

    public AppSetClient(Context context, Looper looper, int clientSettings, ClientConfig clientProxy,
                        ConnectionListener connectionCallbacks,
                        ConnectionFailedListener onConnectionFailedListener, int appSetApiVersion) {
        super(context, looper, clientSettings, clientProxy,
                connectionCallbacks, onConnectionFailedListener, appSetApiVersion);
    }

    @Override
    public final int getApkVersion() {
        return 212800000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null, so no interface object is built without a connection.
        if (binder == null) {
            return null;
        }
        // The descriptor queried here is the same one getServiceDescriptor returns. When the
        // binder's local interface is already an AppSetServiceProxy, that object is reused instead
        // of being wrapped in a new proxy.
        IInterface binderIface = binder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
        if (binderIface instanceof AppSetServiceProxy) {
            return (AppSetServiceProxy) binderIface;
        } else {
            return new AppSetServiceProxy(binder);
        }
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final boolean isSupported() {
        // Reports the API as supported unconditionally.
        return true;
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return FeatureSets.appSetFeatures;
    }
}
