/*
 * Opens a stream for a spec from a given position, and flushes.
 */
package unnamed;

import java.io.IOException;

public interface StreamOpener {
    OpenedStream openStream(StreamSpec dataSpec, long position) throws IOException;

    void flush();
}
