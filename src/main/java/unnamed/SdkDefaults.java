/*
 * Exposes Settings.defaults as a shared constant. The static block only reads BuildInfo.code.
 */
package unnamed;

public abstract class SdkDefaults {
    public static final Settings defaultSettings = Settings.defaults;

    static {
        int id = BuildInfo.code;
    }
}
