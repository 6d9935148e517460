/*
 * Defines a generated lite message with a title string and a list field, and registers its default
 * instance for the class when the class loads. ConfigEntryMessage.class appears in the message's
 * schema objects. The runtime calls dispatch with an operation number, which is mapped through
 * SwitchIndexTable to return one of: a new instance, a builder, the schema info, the default
 * instance, the shared parser or the byte 1.
 */
package unnamed;

public final class ConfigMessage2 extends ConfigParams {
    private String title = "";
    private ProtoList items = ProtoArrayList.EMPTY;
    private static final ConfigMessage2 defaultInstance = new ConfigMessage2();
    private static volatile MessageParser parser;

    public static final int FIELD_COUNT = 0;

    static {
        registerDefault(ConfigMessage2.class, defaultInstance);
    }

    @Override
    public final Object dispatch(int msgType) {
        // msgType starts at 1, so it is shifted down by one to index the ordinal table.
        switch (SwitchIndexTable.ordinalMap[msgType - 1]) {
            case 1:
                return new ConfigMessage2();
            case 2:
                return new ConfigMessageBuilder(defaultInstance);
            case 3:
                Object[] messageBytes2 = {"", "", ConfigEntryMessage.class};
                return new RawMessageInfo(defaultInstance, "",
                        messageBytes2);
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked locking: the volatile field is read once without the lock and
                // again under the class lock. Only one ParserImpl is created even if several
                // threads ask for it at the same moment.
                MessageParser message = parser;
                if (message == null) {
                    synchronized (ConfigMessage2.class) {
                        message = parser;
                        if (message == null) {
                            message = new ParserImpl();
                            parser = message;
                        }
                    }
                }
                return message;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }
}
