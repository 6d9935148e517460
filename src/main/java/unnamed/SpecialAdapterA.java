/*
 * Protobuf-lite builder that passes the given message to the GeneratedMessageLite.Builder
 * constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SpecialAdapterA extends GeneratedMessageLite.Builder {
    public SpecialAdapterA(GeneratedMessageLite mensgeLite2) {
        super(mensgeLite2);
    }
}
