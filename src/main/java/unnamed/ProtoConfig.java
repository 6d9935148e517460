/*
 * Message with version, flags, settings and extras fields. dynamicMethod answers numbered requests
 * with a marker byte, a structure description, a new instance, a builder or the shared default.
 * The static block creates and registers that default once, when the class loads.
 */
package unnamed;

/**
 * Message with a settings and an extras submessage.
 */
public final class ProtoConfig extends GeneratedMessageBase {
    private static final ProtoConfig DEFAULT_INSTANCE;
    private ExtrasMessage extras;
    private int flags;
    private SettingsMessage settings;
    private int version;

    @Override
    public final Object dynamicMethod(int i) {
        // The switch is on i - 1, so codes 1, 3, 4, 5 and 6 are handled; code 2 or any other value
        // reaches throw null and raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr =
                        new Object[]{
                                "",
                                "",
                                EnumVerifiers.VERSION,
                                "",
                                ""
                        };
                return new ProtoRawInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objArr);
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        // The shared default instance is created and registered once, when the class initializes.
        ProtoConfig messageLite = new ProtoConfig();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessageBase.registerDefaultInstance(ProtoConfig.class, messageLite);
    }
}
