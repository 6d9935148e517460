/*
 * Supplies a file's bytes to a Cronet upload and opens the FileChannel from the ChannelProvider on
 * first need. getLength, read and rewind all go through openChannel, so whichever runs first opens
 * the channel and the others share it. close only acts on a channel that was already opened.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class FileUploadProvider extends UploadDataProvider {
    public final Object lock = new Object();
    public final ChannelProvider source;
    public volatile FileChannel channel;

    public FileUploadProvider(ChannelProvider source) {
        this.source = source;
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check under the lock keeps two threads from both calling source.openChannel.
     */
    public final FileChannel openChannel() throws IOException {
        if (this.channel == null) {
            synchronized (this.lock) {
                if (this.channel == null) {
                    this.channel = this.source.openChannel();
                }
            }
        }
        return this.channel;
    }

    @Override
    public final void close() throws IOException {
        FileChannel fileChannel = this.channel;
        if (fileChannel != null) {
            fileChannel.close();
        }
    }

    @Override
    public final long getLength() throws IOException {
        return (long) openChannel().size();
    }

    @Override
    public final void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer.hasRemaining()) {
            FileChannel openChannel = openChannel();
            int i = 0;
            // FileChannel.read can return 0, so the read is retried until at least one byte
            // arrives or end of file (-1) is reached. The false passed to onReadSucceeded marks
            // this as not the final chunk.
            while (i == 0) {
                int read = openChannel.read(byteBuffer);
                if (read == -1) {
                    break;
                }
                i += read;
            }
            uploadDataSink.onReadSucceeded(false);
            return;
        }
        Log2.reportError("Cronet passed a buffer with no bytes remaining");
    }

    @Override
    public final void rewind(UploadDataSink uploadDataSink) throws IOException {
        // Moving back to position 0 makes the following reads send the body again from its first
        // byte.
        openChannel().position(0);
        uploadDataSink.onRewindSucceeded();
    }
}
