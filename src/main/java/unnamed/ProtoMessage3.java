/*
 * Message type whose only state is bitField0_, with one shared default instance registered with
 * GeneratedMessage. parseFrom parses through that default instance. dynamicMethod answers generic
 * requests keyed by the decremented type: initialization status, message info, a new instance, a
 * builder wrapper, the default instance, or a lazily created parser.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessage {
    private int bitField0_;
    private static final ProtoMessage3 defaultInstance =
            new ProtoMessage3();
    private static volatile MessageParser2 parser;

    static {
        // defaultInstance is declared above this block, so it is already built when registered.
        // Static initializers run in textual order, so putting this block first would register
        // null.
        GeneratedMessage.registerDefaultInstance(ProtoMessage3.class, defaultInstance);
    }

    public static ProtoMessage3 parseFrom(ByteStringConst input, ExtensionRegistry registry) {
        return (ProtoMessage3) GeneratedMessage.parseMessage(defaultInstance, input, registry);
    }

    public static ProtoMessage3 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int type, GeneratedMessage delegate) {
        // The numbered modes below refer to the value after MiscUtils.decrementChecked, not to the
        // raw type argument.
        int mode = MiscUtils.decrementChecked(type);
        if (mode == 0) {
            return (byte) 1;
        }
        if (mode == 2) {
            Object[] infoArgs = {""};
            ProtoMessage3 schemaData = defaultInstance;
            return new RawMessageInfo(schemaData, "", infoArgs);
        } else if (mode == 3) {
            return new ProtoMessage3();
        } else if (mode == 4) {
            return new GeneratedMessageWrapper(defaultInstance);
        } else if (mode == 5) {
            return defaultInstance;
        } else if (mode == 6) {
            // Double-checked locking. The volatile field lets callers skip the lock once a parser
            // is published, and only the first caller under the lock creates it.
            MessageParser2 parser2 = parser;
            if (parser2 != null) return parser2;
            synchronized (ProtoMessage3.class) {
                parser2 = parser;
                if (parser2 == null) {
                    parser2 = new DefaultInstanceParser(defaultInstance);
                    parser = parser2;
                }
            }
            return parser2;
        } else {
            // Any other mode, including 1, ends here; throwing null raises a NullPointerException.
            throw  null;
        }
    }

    public final int getBitField0() { return bitField0_; }
}
