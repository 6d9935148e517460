/*
 * Generated-style protobuf message whose single default instance is created and registered when
 * the class loads, and which answers runtime operations by code.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessageBase {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private boolean flag;
    private int bitField;

    @Override
    public final Object handleOperation(int i) {
        // Codes are shifted down by one: 1 gives the byte 1, 3 the schema info, 4 a new message, 5
        // a builder, 6 the default instance; other codes reach the default branch.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        ProtoMessage2 defaultInstance = new ProtoMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration comes after the assignment so the registry receives the non-null default.
        GeneratedMessageBase.registerDefault(ProtoMessage2.class, defaultInstance);
    }
}
