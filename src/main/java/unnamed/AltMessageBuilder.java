/*
 * Protobuf-lite builder that hands the given message to the GeneratedMessageLite.Builder
 * constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AltMessageBuilder extends GeneratedMessageLite.Builder {
    public AltMessageBuilder(GeneratedMessageLite args) {
        super(args);
    }
}
