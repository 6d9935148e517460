/*
 * Wraps one boolean that compares by value and writes itself to a parcel as a single int field
 * inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableBoolean extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableBoolean> CREATOR = new IndexedParcelableCreator(5);
    public final boolean value;
    public ParcelableBoolean(boolean z) {
        value = z;
    }
    @Override public final boolean equals(Object other) {
        if (!(other instanceof ParcelableBoolean)) return false;
        ParcelableBoolean otherBoolean = (ParcelableBoolean) other;
        return value == otherBoolean.value;
    }
    @Override public final int hashCode() {
        // Arrays.hashCode of one Boolean is 31 plus that Boolean's hash, which gives 1262 for true
        // and 1268 for false.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(value)});
    }
    @Override public final void writeToParcel(Parcel dest, int flags) {
        int pos = FileDeleter.beginObjectHeader(dest, 20293);
        FileDeleter.writeHeader(dest, 1, 4);
        dest.writeInt(value ? 1 : 0);
        FileDeleter.finishObjectHeader(dest, pos);
    }
}
