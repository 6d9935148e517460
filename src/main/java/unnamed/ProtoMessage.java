/*
 * Message type with three int counters and two boolean flags. Its default instance is created and
 * registered with sf6 when the class loads. The f method gives callers the default, fresh
 * instances and helper objects built from that default.
 */
package unnamed;

public final class ProtoMessage extends sf6 {
    private static final ProtoMessage DEFAULT_INSTANCE;

    private int count1;
    private int count2;
    private int count3;
    private boolean active;
    private boolean enabledFlag;

    // Dispatches on the selector minus one; unsupported selectors throw.
    @Override
    public final Object f(int i) {
        // For example, f(4) reaches case 3 and returns a new empty message, and f(6) returns the
        // shared default. f(2) matches no case and reaches throw null, which raises
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", EnumVerifierSource.DEFAULT_VERIFIER, "", MultiPurposeFactory.ID_6, "", ""};
                return new di6(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new q36(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        // Registration happens once, during class initialisation, after DEFAULT_INSTANCE is
        // assigned.
        sf6.l(ProtoMessage.class, protoMessage);
    }
}
