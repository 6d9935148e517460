/*
 * Forwards native ad callbacks across a binder to the remote INativeCallback interface. Each
 * argument is written into a parcel, and the call transacts with a fixed code: 1 for a loaded
 * mapper, 2 for a failure message and 3 for an error parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RtbNativeCallbackProxy extends BinderProxyBase implements NativeCallback {
    public RtbNativeCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback", 6);
    }

    @Override
    public final void onNativeAdLoaded(NativeMapper mapper) {
        Parcel data = obtainData();
        ParcelReader.writeInterface(data, mapper);
        transact(data, 1);
    }

    @Override
    public final void onFailure(AdErrorParcel error) {
        Parcel data = obtainData();
        ParcelReader.writeParcelable(data, error);
        transact(data, 3);
    }

    @Override
    public final void onFailureMessage(String message) {
        Parcel data = obtainData();
        data.writeString("Adapter returned null.");
        transact(data, 2);
    }
}
