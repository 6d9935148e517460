/*
 * In mode 0 the filter consumes a buffer by moving its position to its limit; other modes leave
 * the buffer untouched.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class SkipBufferTask extends BufferFilter {
    public final int mode;

    public SkipBufferTask(String name, int mode) {
        super(name);
        this.mode = mode;
    }

    private final void ignore(ByteBuffer byteBuffer) {
    }

    @Override // unnamed.BufferFilter
    public final void skip(ByteBuffer byteBuffer) {
        if (this.mode != 0) {
            return;
        }
        // position plus remaining equals the limit, so no bytes are left to read.
        byteBuffer.position(byteBuffer.remaining() + byteBuffer.position());
    }
}
