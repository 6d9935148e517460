package unnamed;

public final class MessageWrapper extends RequestBase {
    public MessageWrapper(GeneratedMessageLite2 message) {
        super(message);
    }
}
