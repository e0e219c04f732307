/*
 * Output stream that discards everything written, while still rejecting null arrays and
 * out-of-range slices.
 */
package stream.util;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.common.base.Preconditions;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {

    @Override
    public final void write(byte[] bytes) {
        bytes.getClass();
    }

    @Override
    public final void write(byte[] bytes, int off, int len) {
        bytes.getClass();
        int end = off + len;
        // Throws IndexOutOfBoundsException unless 0 <= off <= off + len <= bytes.length.
        Preconditions.checkPositionIndexes(off, end, bytes.length);
    }

    @Override
    public final void write(int b) {
    }

    @Override
    public final String toString() {
        return Hed77d8aa._se_v1("").intern();
    }
}
