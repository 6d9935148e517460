/*
 * Receives a Bundle over a binder call: dispatchTransaction accepts only transaction code 2, reads
 * the typed Bundle from the request parcel, ends the read, then passes the Bundle to
 * onBundleReceived.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BundleCallbackStub extends BinderBase {
    public BundleCallbackStub(String descriptor) {
        super(descriptor);
    }

    public abstract void onBundleReceived(Bundle bundle);

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 2) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle bundle = (Bundle) ParcelCodec.readTyped(data);
            ParcelCodec.finishRead(data);
            onBundleReceived(bundle);
            return true;
        }
        // Any other code reports the transaction as unhandled.
        return false;
    }
}
