/*
 * Holds a table indexed by GeneratedMessageLite.MethodToInvoke ordinals and sized to that enum's
 * constant count; the static block fills seven slots with labels 1 to 7, and every other slot
 * stays 0.
 */
package unnamed;

public abstract class SwitchKindMapping {
    // Maps ordinals to switch case labels
    public static final int[] ordinals = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each store has its own try, so a NoSuchFieldError skips only that entry.
        try {
            ordinals[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
