/*
 * Serves MediaDataSource reads from a ByteBuffer's bytes between index 0 and its limit, reading
 * through a duplicate so the shared buffer's position never moves.
 */
package app.video;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

// Media data read from a ByteBuffer (its bytes from 0 to the limit).
public final class ByteBufferSource extends MediaDataSource {
    private final ByteBuffer buffer;

    public ByteBufferSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] out, int offset, int size) {
        // A position at or past the limit returns -1, meaning end of data.
        if (position >= buffer.limit()) {
            return -1;
        }
        // Reads are clamped to the limit: with limit 100, position 90 and size 20, ten bytes are
        // copied.
        int n = (int) Math.min(size, buffer.limit() - position);
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        view.get(out, offset, n);
        return n;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
