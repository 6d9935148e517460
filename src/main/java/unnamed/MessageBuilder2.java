/*
 * Protobuf-lite builder constructed over the given message through GeneratedMessageLite.Builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilder2 extends GeneratedMessageLite.Builder {
    public MessageBuilder2(GeneratedMessageLite message) {
        super(message);
    }
}
