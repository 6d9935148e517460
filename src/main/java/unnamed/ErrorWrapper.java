package unnamed;

public final class ErrorWrapper extends RequestBase {
  public ErrorWrapper(GeneratedMessageLite2 message) {
    super(message);
  }


}
