/*
 * Plain JUnit tests, run without Robolectric, for IoUtils.copy and closeQuietly and for the
 * ThreadLocalBuffer and BufferSupplier pair that hands out scratch arrays of 8192 elements.
 */
package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import org.junit.Test;

public class IoUtilsTest {
    @Test
    public void copyMovesEveryByteAndCountsThem() throws IOException {
        // 20000 bytes is more than two 8192-byte buffers, so copy has to loop over several reads,
        // and each byte holds i mod 256 so that a misplaced chunk shows up.
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(data.length, IoUtils.copy(new ByteArrayInputStream(data), out));
        assertArrayEquals(data, out.toByteArray());
        assertThrows(NullPointerException.class, () -> IoUtils.copy(null, out));
    }

    @Test
    public void aCopyPastTheIntRangeCountsAsMinusOne() throws IOException {
        InputStream endless = new InputStream() {
            // 2^31 + 10 bytes is more than Integer.MAX_VALUE, so the count no longer fits in an
            // int and copy reports -1 instead of a wrapped number.
            long left = (1L << 31) + 10;

            @Override
            public int read() {
                return left-- > 0 ? 0 : -1;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                // Each bulk read is capped by the bytes left, and a read that yields nothing
                // returns -1 so the stream ends.
                int n = (int) Math.min(len, left);
                left -= n;
                return n == 0 ? -1 : n;
            }
        };
        assertEquals(-1, IoUtils.copy(endless, OutputStream.nullOutputStream()));
    }

    @Test
    public void closeQuietlySwallowsFailuresAndEachBufferKindHasItsType() {
        int[] closed = {0};
        IoUtils.closeQuietly(null);
        // The closeable counts its call and then throws, so closeQuietly must have called close
        // exactly once and dropped the IOException.
        IoUtils.closeQuietly((Closeable) () -> {
            closed[0]++;
            throw new IOException("ignored");
        });
        assertEquals(1, closed[0]);
        // Supplier kind 0 gives byte arrays and kind 1 gives char arrays, both 8192 elements long.
        assertEquals(8192, ((byte[]) new ThreadLocalBuffer(new BufferSupplier(0), 0).get()).length);
        assertEquals(8192, ((char[]) new ThreadLocalBuffer(new BufferSupplier(1), 1).get()).length);
    }
}
