/*
 * Immutable parcelable record of a flag override, holding a package name, a flag name, a value and
 * an enabled switch. Equality compares all four fields, and toString delegates to appendTo.
 * writeToParcel writes each field under its own numbered id inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagOverride extends AbstractParcelable {
    public static final Parcelable.Creator<FlagOverride> CREATOR = new FlagOverrideCreator(28);
    public final String packageName;
    public final String flagName;
    public final FlagValue value;
    public final boolean enabled;

    public FlagOverride(String packageName, String flagName, FlagValue value, boolean enabled) {
        this.packageName = packageName;
        this.flagName = flagName;
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagOverride)) {
            return false;
        }
        FlagOverride flagOverride = (FlagOverride) obj;
        return Equality.equal(this.packageName, flagOverride.packageName) && Equality.equal(this.flagName, flagOverride.flagName) && Equality.equal(this.value, flagOverride.value) && this.enabled == flagOverride.enabled;
    }

    public final void appendTo(StringBuilder sb) {
        sb.append("FlagOverride(");
        sb.append(this.packageName);
        sb.append(", ");
        sb.append(this.flagName);
        sb.append(", ");
        // value must be non-null here, or this throws NullPointerException.
        this.value.appendTo(sb);
        sb.append(", ");
        sb.append(this.enabled);
        sb.append(")");
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        appendTo(sb);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 2 to 5 are written in order between the header begun here and the one finished
        // below. finishObjectHeader needs the position returned here.
        int headerPosition = FileDeleter.beginObjectHeader(parcel, 20293);
        FileDeleter.writeString(parcel, 2, this.packageName);
        FileDeleter.writeString(parcel, 3, this.flagName);
        FileDeleter.writeParcelable(parcel, 4, this.value, flags);
        // The boolean is written by hand: its field header comes first, then the value as an int,
        // 1 for true and 0 for false.
        FileDeleter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        FileDeleter.finishObjectHeader(parcel, headerPosition);
    }
}
