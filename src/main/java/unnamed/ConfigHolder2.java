/*
 * Builds once, at class load, a default AdSignalResult whose value is set through a mutable
 * builder.
 */
package unnamed;

public final class ConfigHolder2  {
    public static final AdSignalResult DEFAULT_CONFIG;

    static {
        RequestBase builder = AdSignalResult.newBuilder();
        builder.ensureMutable();
        ((AdSignalResult) builder.message).setValue("E");
        AdSignalResult adSignalResult = (AdSignalResult) builder.build();
        DEFAULT_CONFIG = adSignalResult;
    }
}
