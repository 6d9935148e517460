/*
 * Protobuf lite builder subclass that just passes the given message to the base builder
 * constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class WrappedRequest extends GeneratedMessageLite.Builder {
  public WrappedRequest(GeneratedMessageLite request) { super(request);
  }
}
