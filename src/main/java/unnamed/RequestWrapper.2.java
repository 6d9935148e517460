package unnamed;

public final class RequestWrapper extends BaseRequest {

    public RequestWrapper(RequestArgs args) {
        super(args);
    }
}
