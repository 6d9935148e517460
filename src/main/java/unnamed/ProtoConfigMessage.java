/*
 * Message type with four numbered fields that answers framework requests through dynamicMethod. A
 * single default instance, created and registered in the static block, backs the schema, the
 * builder wrapper and the parser that dynamicMethod returns.
 */
package unnamed;

public final class ProtoConfigMessage extends GeneratedMessageLite2 {
    public static final int CONFIG_FIELD_NUMBER = 1;
    public static final int ENTRIES_FIELD_NUMBER = 2;
    public static final int FLAGS_FIELD_NUMBER = 3;
    public static final int EXTRA_FIELD_NUMBER = 4;
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser2 parser;
    // Field names are resolved by name through the message schema.
    private int zze;
    private ConfigDetails zzf;
    private int zzh;
    private ConfigExtra zzi;
    /**
     * Starts as the shared empty list, so the field is not null before anything is added.
     */
    private MessageList zzg = ProtobufEmptyLists.EMPTY;

    static {
        ProtoConfigMessage protoConfigMessage = new ProtoConfigMessage();
        DEFAULT_INSTANCE = protoConfigMessage;
        GeneratedMessageLite2.registerDefaultInstance(ProtoConfigMessage.class, protoConfigMessage);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite2 message) {
        // The code first passes through MiscUtils.decrementChecked: result 0 returns byte 1, 2 the
        // schema info, 3 a new instance, 4 a wrapper over the default, 5 the default itself, and 6
        // the parser.
        switch (MiscUtils.decrementChecked(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ConfigEntry.class, "", ConfigFlag.VERIFIER, ""});
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new GeneratedMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read without the lock first, and
                // only a thread that still finds it null while holding the class lock creates the
                // parser.
                MessageParser2 messageParser = parser;
                if (messageParser == null) {
                    synchronized (ProtoConfigMessage.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // Any other result, including 1, throws a NullPointerException.
                throw null;
        }
    }
}
