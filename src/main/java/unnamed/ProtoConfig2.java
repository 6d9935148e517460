/*
 * Lite message with name, label, nested item-list and mode fields, where each setter records that
 * its field is present in bitField. newBuilder gets a builder from the registered default
 * instance. dispatch maps the runtime's method number through MiscUtils.ordinalOf and returns the
 * byte 1, the schema info, a new instance, a builder, the default instance or the lazily created
 * parser.
 */
package unnamed;

public final class ProtoConfig2 extends GeneratedMessageLite2 {
    private int bitField;
    private String name = "";
    private ItemListMessage nested;
    private int mode;
    private String label = "";
    private static final ProtoConfig2 defaultInstance = new ProtoConfig2();
    private static volatile MessageParser2 parser;

    static {
        registerDefault(ProtoConfig2.class, defaultInstance);
    }

    public static ProtoConfigBuilder newBuilder() {
        return (ProtoConfigBuilder) defaultInstance.newBuilderInstance();
    }

    public final void setName(String name) {
        // getClass throws NullPointerException on a null name before any field changes, so a null
        // call leaves the message untouched.
        name.getClass();
        // Bit 2 marks name as set; setMode uses bit 1 and setNested uses bit 8.
        bitField |= 2;
        this.name = name;
    }

    public final void setNested(ItemListMessage item) {
        // Unlike setName, there is no null check here: a null item is stored and its presence bit
        // is still set.
        nested = item;
        bitField |= 8;
    }

    public final void setMode(int value) {
        mode = value;
        bitField |= 1;
    }

    @Override
    public final Object dispatch(int method, GeneratedMessageLite2 arg) {
        switch (MiscUtils.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                // EnumVerifiers.fieldVerifier is passed among the schema objects.
                Object[] items = {"", "", EnumVerifiers.fieldVerifier, "", "", ""};
                return new RawMessageInfo2(defaultInstance, "", items);
            case 3:
                return new ProtoConfig2();
            case 4:
                return new ProtoConfigBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking on the volatile parser means at most one
                // DefaultInstanceParser is created, even when the first calls run at the same
                // time.
                MessageParser2 message = parser;
                if (message == null) {
                    synchronized (ProtoConfig2.class) {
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
