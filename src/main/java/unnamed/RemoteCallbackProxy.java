/*
 * Sends RemoteCallback calls across a binder as transactions. Initialization uses code 1 with no
 * added data, and a location is written as a parcelable under code 2. The constructor arguments go
 * unchanged to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteCallbackProxy extends BinderProxyBase implements RemoteCallback {
    @Override
    public final void sendInitialize() {
        sendTransaction(obtainParcel(), 1);
    }

    @Override
    public final void writeLocation(LocationPayload payload) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, payload);
        sendTransaction(parcel, 2);
    }

    public RemoteCallbackProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
