package unnamed;

import java.io.IOException;

/**
 * Writes a value given two objects; implementations may throw IOException.
 */
public interface ValueWriter {
    void write(Object obj, Object obj2) throws IOException;
}
