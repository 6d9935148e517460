/*
 * Maps ordinals of protobuf's GeneratedMessageLite.MethodToInvoke to case numbers 1 to 7 in a
 * table sized to the enum. For example, ordinal 3 maps to 1 and ordinal 0 maps to 6, while
 * unassigned slots stay 0.
 */
package unnamed;

public abstract class SwitchMapHolder {
    public static final int[] ordinalMap;

    static {
        int[] iArr = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];
        ordinalMap = iArr;
        try {
            // Each store sits in its own try, so a NoSuchFieldError skips only that entry.
            iArr[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            iArr[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
