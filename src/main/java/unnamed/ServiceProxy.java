/*
 * Client-side proxy for a remote service. Each method packs its arguments into a parcel from
 * obtainParcel and sends it under a fixed transaction code: 4 registers a callback with no reply
 * read, and 5 fetches a service handle.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy extends BinderProxyBase implements ServiceInterface {
    public ServiceProxy(IBinder binder, String method, int data) {
        super(binder, method, data);
    }

    @Override
    public final void registerCallback(ObjectWrapper info, ServiceCallback serviceCallback) {
        Parcel parcel = obtainParcel();
        ParcelReader.write(parcel, info);
        ParcelReader.write(parcel, serviceCallback);
        transact(parcel, 4);
    }

    @Override
    public final ServiceHandle getService() {
        Parcel parcel = transactForResult(obtainParcel(), 5);
        ServiceHandle serviceHandle = ServiceHandles.asHandle(parcel.readStrongBinder());
        // The reply parcel is recycled only after its binder has been read and converted.
        parcel.recycle();
        return serviceHandle;
    }
}
