/*
 * Holds two string fields, both starting empty, in a generated lite message. newMessage answers
 * framework requests by number from one default instance, which the static block builds and
 * registers.
 */
package unnamed;

public final class StringPairMessage extends RequestArgs {
    private static final StringPairMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String first_ = "";
    private int bitField0_;
    private String second_ = "";

    static {
        StringPairMessage instance = new StringPairMessage();
        DEFAULT_INSTANCE = instance;
        RequestArgs.o(StringPairMessage.class, instance);
    }

    public StringPairMessage() {
    }

    @Override
    public final Object newMessage(int method) {
        // Request numbers are offset by one; requests 3 to 7 yield schema info, a new instance, a
        // factory over the default instance, the default instance and the shared parser.
        switch (method - 1) {
            default:
                throw null;
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new StringPairMessage();
            case 4:
                return new ReflectionFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile PARSER and the recheck under the class lock mean concurrent first
                // calls still end with one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (StringPairMessage.class) {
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
