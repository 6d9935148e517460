package unnamed;

public final class ConfigWrapper extends RequestBase {

    public ConfigWrapper(GeneratedMessageLite2 message) {
        super(message);
    }
}
