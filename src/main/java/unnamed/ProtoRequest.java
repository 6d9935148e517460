package unnamed;

public final class ProtoRequest extends RequestBase {
    public ProtoRequest(GeneratedMessageLite2 m) {
        super(m);
    }
}
