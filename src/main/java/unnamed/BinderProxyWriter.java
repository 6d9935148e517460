/*
 * Sends one-way binder calls to a remote service. Each method takes a fresh Parcel from
 * obtainParcel, writes its arguments in a fixed order, and hands the Parcel to nPlusOne with its
 * own transaction code, from 3 to 8. For each code, the receiving side must read the same values
 * in the same order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class BinderProxyWriter extends BinderProxyBase implements ServiceCallback {
    public BinderProxyWriter(IBinder iBinder, String str, int i4) {
        super(iBinder, str, i4);
    }

    @Override
    public final void sendIntCode6(int value) {
        Parcel writer = obtainParcel();
        writer.writeInt(value);
        nPlusOne(writer, 6);
    }

    @Override
    public final void sendTwoStrings(ObjectWrapper dataStream, String arg2) {
        Parcel writer = obtainParcel();
        ParcelReader.writeInterface(writer, dataStream);
        writer.writeString(arg2);
        // The second string slot is always written as null, so a code 8 call always carries three
        // values.
        writer.writeString(null);
        nPlusOne(writer, 8);
    }

    @Override
    public final void sendCode3() {
        nPlusOne(obtainParcel(), 3);
    }

    @Override
    public final void sendIntCode7(int value) {
        Parcel writer = obtainParcel();
        writer.writeInt(value);
        nPlusOne(writer, 7);
    }

    @Override
    public final void sendEmptyIntArray() {
        Parcel writer = obtainParcel();
        writer.writeIntArray(null);
        nPlusOne(writer, 4);
    }

    @Override
    public final void sendByteArray(byte[] bytes) {
        Parcel writer = obtainParcel();
        writer.writeByteArray(bytes);
        nPlusOne(writer, 5);
    }
}
