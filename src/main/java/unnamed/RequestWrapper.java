package unnamed;

public final class RequestWrapper extends RequestBase {

	public RequestWrapper(GeneratedMessageLite2 req) {
		super(req);
	}
}
