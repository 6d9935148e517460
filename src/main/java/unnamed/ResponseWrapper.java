package unnamed;

public final class ResponseWrapper extends ConfigBase {

    public ResponseWrapper(ConfigParams args) {
        super(args);
    }
}
