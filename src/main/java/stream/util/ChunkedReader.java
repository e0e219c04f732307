/*
 * Reads an InputStream to its end into a growing series of byte chunks, then joins them into one
 * array. Total size is limited to Integer.MAX_VALUE - 8 bytes.
 */
package stream.util;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.common.primitives.Ints;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ChunkedReader {

    static {
        new NullOutputStream();
    }

    public static byte[] concatChunks(ArrayDeque chunks, int totalLength) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) chunks.remove();

        // Returns the first chunk itself, without copying, when it holds exactly the whole result.
        if (first.length == totalLength) { // 1 chunk.
            return first;
        }
        byte[] result = Arrays.copyOf(first, totalLength);
        int remaining = totalLength - first.length;

        while (remaining > 0) {
            byte[] chunk = (byte[]) chunks.remove();
            // The last chunk may be only partly filled, so at most remaining bytes are copied from
            // it.
            int chunkWriteLength = Math.min(remaining, chunk.length);
            System.arraycopy(chunk, 0, result, totalLength - remaining, chunkWriteLength);
            remaining -= chunkWriteLength;
        }
        return result;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ArrayDeque chunks = new ArrayDeque(20);
        // Starts at 128 bytes, since highestOneBit(0) is 0. Sizes then grow 128, 512, 2048, 8192,
        // and double after that.
        int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalRead = 0;

        while (totalRead < Integer.MAX_VALUE - 8) {
            int maxReadSize = Math.min(chunkSize, Integer.MAX_VALUE - 8 - totalRead);
            byte[] chunk = new byte[maxReadSize];
            chunks.add(chunk);
            int read = 0;
            while (read < maxReadSize) {
                int r = in.read(chunk, read, maxReadSize - read);
                if (r == -1) {
                    return concatChunks(chunks, totalRead);
                }
                read += r;
                totalRead += r;
            }

            chunkSize = Ints.saturatedCast(chunkSize * (long)(chunkSize < 4096 ? 4 : 2));
        }

        // At the limit, one more read decides the outcome: end of stream returns everything, while
        // any further byte throws OutOfMemoryError.
        if (in.read() == -1) return concatChunks(chunks, (Integer.MAX_VALUE - 8));
        throw new OutOfMemoryError(Hed77d8aa._se_v1("").intern());
    }
}
