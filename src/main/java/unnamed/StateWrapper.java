package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds no members; it only hands the backend to GeneratedMessageLite.Builder.
 */
public final class StateWrapper extends GeneratedMessageLite.Builder {
    public StateWrapper(GeneratedMessageLite backend) {
        super(backend);
    }
}
