/*
 * Counts the bytes that pass through a wrapped HTTP response stream. When a read reports end of
 * data, it compares that count with the connection's Content-Length header. A body that ends short
 * is passed to StreamErrors.throwIoWithValues instead of looking like a normal end.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ContentLengthCheckingStream extends FilterInputStream {

    public final ConnectionHolder connection;
    /**
     * Running total of bytes returned by the read methods and by skip. It only grows.
     */
    public long bytesRead = 0L;

    public ContentLengthCheckingStream(ConnectionHolder connection, InputStream in) {
        super(in);
        this.connection = connection;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        final int actualBytesRead = this.in.read(b, off, len);
        if (actualBytesRead == -1) {
            checkContentLength();
        } else {
            bytesRead += actualBytesRead;
        }
        return actualBytesRead;
    }

    @Override
    public final long skip(long n) throws IOException {
        final long actualBytesSkipped = this.in.skip(n);
        // Skipped bytes count toward the total so that the end-of-stream comparison still lines up
        // with the header.
        bytesRead += actualBytesSkipped;
        return actualBytesSkipped;
    }

    @Override
    public final int read() throws IOException {
        final int byteRead = this.in.read();
        if (byteRead == -1) {
            checkContentLength();
        } else {
            bytesRead++;
        }
        return byteRead;
    }

    public final void checkContentLength() {
        String contentLengthStr = ((HttpURLConnection) connection.httpConnection).getHeaderField("Content-Length");
        // A header that is present but not a number makes Long.parseLong throw
        // NumberFormatException.
        long contentLength = contentLengthStr == null ? -1L : Long.parseLong(contentLengthStr);

        // The check is skipped when the header is absent or nothing was read. For example, 500
        // bytes read against a header of 800 is reported.
        if (contentLength != -1L && bytesRead != 0L && bytesRead < contentLength) {
            StreamErrors.throwIoWithValues(
                    "Connection closed prematurely: bytesRead = ", bytesRead,
                    ", Content-Length = ", contentLength);
        }
    }

}
