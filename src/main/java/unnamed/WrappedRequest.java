package unnamed;

public final class WrappedRequest extends BaseRequest {
  public WrappedRequest(RequestSpec request) { super(request);
  }
}
