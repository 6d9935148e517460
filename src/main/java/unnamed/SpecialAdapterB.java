package unnamed;

public final class SpecialAdapterB extends RequestBase {
    public SpecialAdapterB(GeneratedMessageLite2 originalMessage) {
        super(originalMessage);
    }
}
