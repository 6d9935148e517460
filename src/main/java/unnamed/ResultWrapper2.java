package unnamed;

public final class ResultWrapper2 extends RequestBase {
  public ResultWrapper2(GeneratedMessageLite2 message) {
    super(message);
  }


}
