/*
 * Protobuf-lite builder built over the message passed to its constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class RequestWrapper extends GeneratedMessageLite.Builder {

	public RequestWrapper(GeneratedMessageLite req) {
		super(req);
	}
}
