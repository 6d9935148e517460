package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf lite builder that starts from the given message instance.
 */
public final class ResultWrapper2 extends GeneratedMessageLite.Builder {
  public ResultWrapper2(GeneratedMessageLite message) {
    super(message);
  }


}
