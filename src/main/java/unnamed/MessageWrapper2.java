package unnamed;

public final class MessageWrapper2 extends RequestBase {
    public MessageWrapper2(GeneratedMessageLite2 message) {
        super(message);
    }
}
