/*
 * Lite message holding name and value strings plus a presence bitField, registered as its class's
 * default instance when the class loads. dispatch converts the runtime's method number with
 * MiscUtils.ordinalOf and returns the byte 1, the schema info, a new instance, a
 * ShoppingItemBuilder, the default instance or the shared parser.
 */
package unnamed;

public final class ShoppingItemMessage extends GeneratedMessageLite2 {
    private String name = "";
    private int bitField;
    private String value = "";
    /**
     * Built before the static block registers it, because static initializers run in textual
     * order.
     */
    private static final ShoppingItemMessage defaultInstance = new ShoppingItemMessage();
    private static volatile MessageParser2 parser;

    static {
        registerDefault(ShoppingItemMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatch(int msgType, GeneratedMessageLite2 msgBytes) {
        switch (MiscUtils.ordinalOf(msgType)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] temMessageBytes2 = {"", "", ""};
                return new RawMessageInfo2(defaultInstance, "",
                        temMessageBytes2);
            case 3:
                return new ShoppingItemMessage();
            case 4:
                return new ShoppingItemBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // The parser is created once, under the class lock, after a second read of the
                // volatile field, so first calls made at the same time all share one parser.
                MessageParser2 message = parser;
                if (message == null) {
                    synchronized (ShoppingItemMessage.class) {
                        message = parser;
                        if (message == null) {
                            message = new DefaultInstanceParser(defaultInstance);
                            parser = message;
                        }
                    }
                }
                return message;
            default:
                throw null;
        }
    }
}
