/*
 * Protobuf lite builder that starts from the given message instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ErrorWrapper extends GeneratedMessageLite.Builder {
  public ErrorWrapper(GeneratedMessageLite message) {
    super(message);
  }


}
