/*
 * Holds five int settings, the depth, height, length and width limits and a timeout, in a
 * generated lite message. newMessage answers framework requests by number from one registered
 * default instance, which also seeds the reflection factory and the lazily created parser.
 */
package unnamed;

public final class LocalSettingsMessage extends RequestArgs {
    private static final LocalSettingsMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * These initial values, 11, 13, 14, 60 and 11, are what the default instance and every new
     * instance carry, since the class has no setters.
     */
    private int depthLimit_ = 11;
    private int heightLimit_ = 13;
    private int lengthLimit_ = 14;
    private int timeoutSeconds_ = 60;
    private int widthLimit_ = 11;

    static {
        LocalSettingsMessage localSettingsMessage = new LocalSettingsMessage();
        DEFAULT_INSTANCE = localSettingsMessage;
        RequestArgs.o(LocalSettingsMessage.class, localSettingsMessage);
    }

    public LocalSettingsMessage() {
    }

    @Override
    public final Object newMessage(int method) {
        // The request number is shifted down by one, so request 1 yields 1 as a byte and requests
        // 3 to 7 yield schema info, a new instance, a factory, the default instance and the
        // parser.
        switch (method - 1) {
            default:
                throw null;
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new LocalSettingsMessage();
            case 4:
                return new ReflectionFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LocalSettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }
}
