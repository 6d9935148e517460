/*
 * Holds a message with optional settings, a signature and a token as byte strings, and a revision
 * number, on the GeneratedMessageLite2 base. One default instance is registered with the base
 * class at class load. parser(), newBuilder() and parseFrom all start from that instance, and the
 * base calls back into dynamicMethod for builders, new instances, the parser and field info.
 */
package unnamed;

public final class ConfigMessage3 extends GeneratedMessageLite2 {

    private static volatile MessageParser2 PARSER;
    private int bitField;
    private SettingsMessage settings;
    private ByteStringConst signature = ByteStringConst.EMPTY;
    private ByteStringConst token = ByteStringConst.EMPTY;
    private int revision;
    /**
     * This must be created before the static block registers it; fresh instances start with both
     * byte strings empty and settings null.
     */
    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();
    static {
        GeneratedMessageLite2.registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE);
    }

    public static MessageParser2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final SettingsMessage getSettings() {
        SettingsMessage settings = this.settings;
        // A null settings field reads as the default SettingsMessage, so this getter never returns
        // null.
        return settings == null ? SettingsMessage.getDefaultInstance() : settings;
    }

    public final void setSettings(SettingsMessage settings) {
        this.settings = settings;
        // Bit 1 of bitField records that settings was set explicitly, apart from its value.
        this.bitField |= 1;
    }

    public final ByteStringConst getToken() {
        return token;
    }

    public final void setToken(ByteStringConst value) {
        // Calling getClass() on a null value throws a NullPointerException, so null is rejected
        // before the field changes.
        value.getClass();
        token = value;
    }

    public final ByteStringConst getSignature() {
        return signature;
    }

    public final void setSignature(ByteStringBuilder value) {
        value.getClass();
        signature = value;
    }

    public final int getRevision() {
        return revision;
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage3 parseFrom(ByteStringConst data, jr5 extensionRegistry) {
        return (ConfigMessage3) GeneratedMessageLite2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite2 args) {
        // Each case answers one request from the base: 0 reports initialized as byte 1, 2
        // describes the fields, 3 and 4 make a blank message and a builder, 5 returns the default
        // and 6 the parser. Other values reach throw null, which throws a NullPointerException.
        switch (MiscUtils.decrementChecked(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", ""};
                ConfigMessage3 defaultInstance = ConfigMessage3.DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objects);
            case 3:
                return new ConfigMessage3();
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser2 messageParser = PARSER;
                // Double-checked locking on the volatile PARSER creates one shared parser even
                // when threads race on first use.
                if (messageParser == null) {
                    synchronized (ConfigMessage3.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}
