package unnamed;

public final class ProtoBuilderAdapter extends MessageBuilderBase {
    public ProtoBuilderAdapter(GeneratedMessageBase codedAdapter) {
        super(codedAdapter);
    }
}
