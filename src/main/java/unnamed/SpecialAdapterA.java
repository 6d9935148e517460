package unnamed;

public final class SpecialAdapterA extends RequestBase {
    public SpecialAdapterA(GeneratedMessageLite2 mensgeLite2) {
        super(mensgeLite2);
    }
}
