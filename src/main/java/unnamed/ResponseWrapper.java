/*
 * Builder for a GeneratedMessageLite message, handing the message directly to the protobuf
 * Builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ResponseWrapper extends GeneratedMessageLite.Builder {

    public ResponseWrapper(GeneratedMessageLite args) {
        super(args);
    }
}
