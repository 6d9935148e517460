package unnamed;

/**
 * Adds nothing to ValueWriter; it only names the same write contract.
 */
public interface StreamWriter extends ValueWriter {
}
