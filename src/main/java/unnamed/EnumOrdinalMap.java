/*
 * Maps ordinals of the protobuf MethodToInvoke enum to switch labels 1–7 for a switch over that
 * enum. The array is sized to the enum's value count, and ordinals not listed keep the value 0.
 * Each assignment is wrapped separately so that a NoSuchFieldError on one entry does not stop the
 * rest.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];
        $EnumSwitchMapping$0 = mapping;

        try {
            mapping[3] = 1;
        } catch (NoSuchFieldError unused) {
        }

        try {
            mapping[4] = 2;
        } catch (NoSuchFieldError unused) {
        }

        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError unused) {
        }

        try {
            mapping[5] = 4;
        } catch (NoSuchFieldError unused) {
        }

        try {
            mapping[6] = 5;
        } catch (NoSuchFieldError unused) {
        }

        try {
            mapping[0] = 6;
        } catch (NoSuchFieldError unused) {
        }

        try {
            mapping[1] = 7;
        } catch (NoSuchFieldError unused) {
        }
    }
}
