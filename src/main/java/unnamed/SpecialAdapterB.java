/*
 * Protobuf-lite builder that hands the given message to the GeneratedMessageLite.Builder
 * constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SpecialAdapterB extends GeneratedMessageLite.Builder {
    public SpecialAdapterB(GeneratedMessageLite originalMessage) {
        super(originalMessage);
    }
}
