/*
 * Defines a message type whose single default instance is created and registered with the base
 * class when the class loads. newMessage answers the base class's numbered requests by returning
 * that default instance, a new instance, a builder over the default, a raw info object built from
 * the default, or a byte flag.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageBase {
    private static final ConfigMessage DEFAULT_INSTANCE;
    // Read reflectively through the message info
    private int bitField;
    private MessageMetadata metadata;

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, instance);
    }

    @Override
    public final Object newMessage(int aEnumValue) {
        // The request number is shifted down by one: for example 3 reaches case 2 and returns the
        // raw info, 6 returns the default instance, and 2 or any number outside 1 to 6 throws a
        // NullPointerException.
        switch (aEnumValue - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object aArgs[] = new Object[] { "", "" };
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", aArgs);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
