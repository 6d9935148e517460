package unnamed;

public final class ResultWrapper extends RequestBase {

    /**
     * Adds nothing to RequestBase; the request is only passed on.
     */
    public ResultWrapper(GeneratedMessageLite2 request) {
        super(request);
    }
}
