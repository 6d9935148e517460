/*
 * Message class in the protobuf-lite style, holding an int of flags and three byte-string fields
 * that start as ByteStringConst.EMPTY. A single default instance is built and registered when the
 * class loads. dynamicMethod serves that instance, new instances, a builder, the message-info
 * object and a shared parser. Which one it returns depends on the value MiscUtils.decrementChecked
 * gives for the requested method.
 */
package unnamed;

public final class PreferencesProto extends GeneratedMessageLite2 {
    private static final PreferencesProto defaultInstance;
    /**
     * volatile lets the double-checked locking in case 6 publish a fully built parser to other
     * threads.
     */
    private static volatile MessageParser2 parser;
    private int flags;
    private ByteStringConst firstBytes = ByteStringConst.EMPTY;
    private ByteStringConst secondBytes = ByteStringConst.EMPTY;
    private ByteStringConst thirdBytes = ByteStringConst.EMPTY;

    static {
        // Runs once at class load, so defaultInstance is set before any dynamicMethod call can
        // return it.
        PreferencesProto preferencesProto = new PreferencesProto();
        defaultInstance = preferencesProto;
        GeneratedMessageLite2.registerDefaultInstance(PreferencesProto.class, preferencesProto);
    }

    @Override // unnamed.GeneratedMessageLite2
    public final Object dynamicMethod(int method, GeneratedMessageLite2 message) {
        int i = method;
        switch (MiscUtils.decrementChecked(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                PreferencesProto preferencesProto = defaultInstance;
                return new RawMessageInfo2(preferencesProto, "", objArr);
            case 3:
                return new PreferencesProto();
            case 4:
                return new DefaultInstanceBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Lazily created parser, shared by all instances
                MessageParser2 parser2 = parser;
                if (parser2 == null) {
                    synchronized (PreferencesProto.class) {
                        // Re-read under the lock so two threads that both passed the first null
                        // check create only one parser.
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new DefaultInstanceParser(defaultInstance);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            // Values without a case, including 1, reach throw null, which throws a
            // NullPointerException.
            default:
                throw null;
        }
    }
}
