/*
 * Builder for a lite message that hands the given message to the library Builder constructor and
 * adds nothing of its own.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageWrapper2 extends GeneratedMessageLite.Builder {
    public MessageWrapper2(GeneratedMessageLite message) {
        super(message);
    }
}
