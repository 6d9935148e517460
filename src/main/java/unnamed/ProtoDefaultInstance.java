package unnamed;

public final class ProtoDefaultInstance extends GeneratedMessageBase {
    private static final ProtoDefaultInstance DEFAULT_INSTANCE;
    static {
        ProtoDefaultInstance instance = new ProtoDefaultInstance();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ProtoDefaultInstance.class, instance);
    }
    @Override 
    public final Object newInstanceOfType(int type) {
        switch (type - 1) {
            case 0: return (byte) 1;
            case 2: return new ProtoRawInfo(DEFAULT_INSTANCE, "\u0004\0", null);
            case 3: return new ProtoDefaultInstance();
            case 4: return new MessageBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
        }
        throw null;
    }
}
