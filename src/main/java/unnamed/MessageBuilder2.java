package unnamed;

public final class MessageBuilder2 extends QoS2 {
    public MessageBuilder2(GeneratedMessage message) {
        super(message);
    }
}
