/*
 * Protobuf-lite builder passing the given message straight to the GeneratedMessageLite.Builder
 * constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SpecialAdapterC extends GeneratedMessageLite.Builder {
    public SpecialAdapterC(GeneratedMessageLite configParams) {
        super(configParams);
    }
}
