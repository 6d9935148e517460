/*
 * Protobuf-lite style message holding a string key and a list of values, registered with
 * GeneratedMessageLite2 as a shared default instance. The runtime reaches its metadata, new
 * instances, default and parser only through dynamicMethod.
 */
package unnamed;

public final class PropertyListMessage extends GeneratedMessageLite2 {
    public static final int FLAG_DEFAULT;
    private static final PropertyListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;

    static {
        // The default instance is created and registered before any parser exists, because the
        // parser in dynamicMethod is built from it.
        PropertyListMessage propertyListMessage = new PropertyListMessage();
        DEFAULT_INSTANCE = propertyListMessage;
        GeneratedMessageLite2.registerDefaultInstance(PropertyListMessage.class, propertyListMessage);
        FLAG_DEFAULT = 0;
    }

    private String key;
    private ProtobufList values;

    public PropertyListMessage() {
        this.key = "";
        this.values = ProtobufEmptyLists.EMPTY_LIST;
    }

    @Override
    public final Object dynamicMethod(int m, GeneratedMessageLite2 other) {
        // Selects on the result of decrementChecked(m): 0 yields 1 as a byte, and 2 to 6 give
        // message info, a new instance, a wrapper, the default and the parser; any other result,
        // including 1, throws NullPointerException through throw null.
        switch (MiscUtils.decrementChecked(m)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(PropertyListMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", NestedMessageType.class});
            case 3:
                return new PropertyListMessage();
            case 4:
                return new GeneratedMessageWrapper(PropertyListMessage.DEFAULT_INSTANCE);
            case 5:
                return PropertyListMessage.DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER builds the parser at most once and
                // reuses it afterwards.
                MessageParser2 messageParser = PropertyListMessage.PARSER;
                if (messageParser == null) {
                    synchronized (PropertyListMessage.class) {
                        messageParser = PropertyListMessage.PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceParser(PropertyListMessage.DEFAULT_INSTANCE);
                            PropertyListMessage.PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}
