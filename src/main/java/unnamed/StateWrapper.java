package unnamed;

/**
 * Adds no members; it only hands the backend to GeneratedMessageSubtype.
 */
public final class StateWrapper extends GeneratedMessageSubtype {
    public StateWrapper(MessageBackend backend) {
        super(backend);
    }
}
