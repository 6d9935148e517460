/*
 * Wraps a SourceInputStream and records the result of the latest read call. As a result, available
 * reports Integer.MAX_VALUE until a read returns -1 at end of stream, and 0 after that.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LastReadInputStream extends FilterInputStream {
    /**
     * Starts at 0, so available reports Integer.MAX_VALUE before any read.
     */
    public int lastRead = 0;

    public LastReadInputStream(SourceInputStream source) {
        super(source);
    }

    @Override
    public final int available() {
        // Any value above -1, including a read that returned zero bytes, counts as more data being
        // available.
        return this.lastRead > -1 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public final int read() throws IOException {
        int read = super.read();
        this.lastRead = read;
        return read;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int read = super.read(buffer, offset, length);
        this.lastRead = read;
        return read;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        int read = super.read(buffer);
        this.lastRead = read;
        return read;
    }
}
