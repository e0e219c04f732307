/*
 * Stream helpers: a close that swallows any exception, and a copy loop that moves an input stream
 * into an output stream through an 8192-byte buffer and reports the byte count.
 */
package app.io;

import apkmanager.stringen.v1.Hed77d8aa;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import org.apache.commons.io.StandardLineSeparator;

public abstract class IoUtils
{
    public static final byte[] EMPTY_BYTES;
    
    static {
        final char separatorChar = File.separatorChar;
        EMPTY_BYTES = new byte[0];
        System.lineSeparator();
        StandardLineSeparator.LF.getString();
        StandardLineSeparator.CRLF.getString();
        new ThreadLocalBuffer(new BufferSupplier(0), 0);
        new ThreadLocalBuffer(new BufferSupplier(1), 1);
    }
    
    public static void closeQuietly(final Closeable closeable) {
        // Null is a no-op.
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (Exception ex) {}
        }
    }
    
    // Returns the number of bytes copied, or -1 when it does not fit in an int.
    public static int copy(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        long i = 0L;
        final byte[] array = new byte[8192];
        // Both streams are null-checked before the first read, so a null argument never leaves a
        // partial copy.
        Objects.requireNonNull(inputStream, Hed77d8aa._se_v1("").intern());
        Objects.requireNonNull(outputStream, Hed77d8aa._se_v1("").intern());
        int read;
        while ((read = inputStream.read(array)) != -1) {
            outputStream.write(array, 0, read);
            i += read;
        }
        // The running total is a long, so a 3 GiB copy still transfers every byte; only the
        // returned count collapses to -1.
        if (i > 2147483647L) {
            return -1;
        }
        return (int)i;
    }
}
