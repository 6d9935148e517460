/*
 * Holds three optional int fields, width, height and depth, in a generated lite message whose
 * dispatch method answers framework requests by number. A single default instance is built and
 * registered in the static block, and it backs the builder, the schema info and the lazily created
 * parser. Each setter records the field's presence by setting its own bit in bitField0_.
 */
package unnamed;

public final class DimensionsMessage extends GeneratedMessageLite2 {
    public static final int WIDTH_FIELD_NUMBER = 1;
    public static final int HEIGHT_FIELD_NUMBER = 2;
    public static final int DEPTH_FIELD_NUMBER = 3;
    private static final DimensionsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    private int bitField0_;
    private int depth_;
    private int height_;
    private int width_;

    static {
        DimensionsMessage dimensionsMessage = new DimensionsMessage();
        DEFAULT_INSTANCE = dimensionsMessage;
        GeneratedMessageLite2.t(DimensionsMessage.class, dimensionsMessage);
    }

    public DimensionsMessage() {
    }

    @Override
    public final Object dispatch(int method, GeneratedMessageLite2 argument) {
        // MiscUtils.decrementChecked maps the request number to a case: case 0 returns 1 as a
        // byte, and cases 2 to 6 return schema info, a new instance, a builder, the default
        // instance and the shared parser.
        switch (MiscUtils.decrementChecked(method)) {
            default:
                throw null;
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new DimensionsMessage();
            case 4:
                return new DimensionsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile and rechecked under the class lock, so concurrent first calls
                // still create exactly one parser, and later calls read it without locking.
                MessageParser2 parser = PARSER;
                if (parser == null) {
                    synchronized (DimensionsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public static DimensionsBuilder newBuilder2() {
        // Builders come from the default instance, so every builder starts from the all-unset
        // default state.
        return (DimensionsBuilder) DEFAULT_INSTANCE.q();
    }

    public final void setWidth(int width) {
        // Bits 1, 2 and 4 record that width, height and depth were set; the bits only accumulate
        // and are not cleared in this class.
        this.bitField0_ |= 1;
        this.width_ = width;
    }

    public final void setHeight(int height) {
        this.bitField0_ |= 2;
        this.height_ = height;
    }

    public final void setDepth(int depth) {
        this.bitField0_ |= 4;
        this.depth_ = depth;
    }
}
