/*
 * Builder subclass that is set up around the given message and adds nothing.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoRequest extends GeneratedMessageLite.Builder {
    public ProtoRequest(GeneratedMessageLite m) {
        super(m);
    }
}
