/*
 * Writes bytes, shorts and ints to an underlying stream in a chosen byte order, either straight to
 * it or through a DataOutputStream wrapping it. The two-argument constructor takes the wrapped
 * path with a caller-given order, while the one-argument constructor writes directly in big-endian
 * order. Multi-byte writes split the value into 8-bit pieces themselves, emitting them low byte
 * first for little-endian or high byte first for big-endian. The unsigned writes check the range
 * and then reuse those methods, and since order is a public mutable field, endianness can change
 * between writes.
 */
package app.stream;

import apkmanager.stringen.v1.StringDecoder;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class ByteOrderedOutputStream extends FilterOutputStream {

    /**
     * Target of every write here: a DataOutputStream over the constructor's stream when mode is 1,
     * or that stream itself when mode is 0.
     */
    public final OutputStream stream;
    /**
     * Read on every writeShort and writeInt call; a value other than LITTLE_ENDIAN or BIG_ENDIAN,
     * such as null, makes those calls write nothing.
     */
    public ByteOrder order;

    /**
     * Emits the four bytes of value by shifting and masking: 0x12345678 becomes 78 56 34 12 in
     * little-endian and 12 34 56 78 in big-endian.
     */
    public final void writeInt(int value) throws IOException {
        // Both branches write the same bytes and differ only in whether the target is cast to
        // DataOutputStream first.
        switch (this.mode) {
            default:
                DataOutputStream dataOutputStream = (DataOutputStream) this.stream;
                // Returns before writing anything when the order is neither constant.
                if (this.order != ByteOrder.LITTLE_ENDIAN) {
                    if (this.order != ByteOrder.BIG_ENDIAN) {
                        return;
                    }
                }
                if (this.order == ByteOrder.LITTLE_ENDIAN) {
                    // The unsigned shift plus the mask keeps one clean byte per write, so a
                    // negative value such as -1 still yields FF FF FF FF.
                    dataOutputStream.write(value & 255);
                    dataOutputStream.write((value >>> 8) & 255);
                    dataOutputStream.write((value >>> 16) & 255);
                    dataOutputStream.write((value >>> 24) & 255);
                    return;
                } else if (this.order != ByteOrder.BIG_ENDIAN) {
                    return;
                } else {
                    dataOutputStream.write((value >>> 24) & 255);
                    dataOutputStream.write((value >>> 16) & 255);
                    dataOutputStream.write((value >>> 8) & 255);
                    dataOutputStream.write(value & 255);
                    return;
                }
            case 0:
                if (this.order != ByteOrder.LITTLE_ENDIAN) {
                    if (this.order != ByteOrder.BIG_ENDIAN) {
                        return;
                    }
                }
                if (this.order == ByteOrder.LITTLE_ENDIAN) {
                    OutputStream outputStream = this.stream;
                    outputStream.write(value & 255);
                    outputStream.write((value >>> 8) & 255);
                    outputStream.write((value >>> 16) & 255);
                    outputStream.write((value >>> 24) & 255);
                    return;
                } else if (this.order != ByteOrder.BIG_ENDIAN) {
                    return;
                } else {
                    OutputStream outputStream2 = this.stream;
                    outputStream2.write((value >>> 24) & 255);
                    outputStream2.write((value >>> 16) & 255);
                    outputStream2.write((value >>> 8) & 255);
                    outputStream2.write(value & 255);
                    return;
                }
        }
    }

    // 0 writes to the given stream, 1 writes through a DataOutputStream wrapping it
    public final int mode;

    /**
     * Wraps stream in a new DataOutputStream and sets mode 1, so writes take the default branches.
     */
    public ByteOrderedOutputStream(OutputStream stream, ByteOrder order) {
        super(stream);
        this.mode = 1;
        this.stream = new DataOutputStream(stream);
        this.order = order;
    }

    /**
     * Mode 0 writes go straight to stream, starting big-endian until the order field is changed.
     */
    public ByteOrderedOutputStream(OutputStream stream) {
        super(stream);
        this.mode = 0;
        this.stream = stream;
        this.order = ByteOrder.BIG_ENDIAN;
    }

    /**
     * Two-byte counterpart of writeInt: 0x1234 becomes 34 12 in little-endian and 12 34 in
     * big-endian. The short is widened to int first, so for -2 the high byte still comes out as FF
     * after masking.
     */
    public final void writeShort(short value) throws IOException {
        switch (this.mode) {
            default:
                DataOutputStream dataOutputStream = (DataOutputStream) this.stream;
                if (this.order != ByteOrder.LITTLE_ENDIAN) {
                    if (this.order != ByteOrder.BIG_ENDIAN) {
                        return;
                    }
                }
                if (this.order != ByteOrder.LITTLE_ENDIAN) {
                    if (this.order != ByteOrder.BIG_ENDIAN) {
                        return;
                    }
                    dataOutputStream.write((value >>> 8) & 255);
                    dataOutputStream.write(value & 255);
                    return;
                }
                dataOutputStream.write(value & 255);
                dataOutputStream.write((value >>> 8) & 255);
                return;
            case 0:
                if (this.order != ByteOrder.LITTLE_ENDIAN) {
                    if (this.order != ByteOrder.BIG_ENDIAN) {
                        return;
                    }
                }
                if (this.order != ByteOrder.LITTLE_ENDIAN) {
                    if (this.order != ByteOrder.BIG_ENDIAN) {
                        return;
                    }
                    OutputStream outputStream = this.stream;
                    outputStream.write((value >>> 8) & 255);
                    outputStream.write(value & 255);
                    return;
                }
                OutputStream outputStream2 = this.stream;
                outputStream2.write(value & 255);
                outputStream2.write((value >>> 8) & 255);
                return;
        }
    }

    /**
     * Passes value to the target's write(int), which keeps only its low eight bits; byte order
     * plays no part.
     */
    public void writeByte(int value) throws IOException {
        this.stream.write(value);
    }

    /**
     * Accepts values up to 4294967295, the largest 32-bit unsigned number; the int cast keeps the
     * low 32 bits, so that maximum is written as FF FF FF FF.
     */
    public void writeUnsignedInt(long value) throws IOException {
        if (value <= 4294967295L) {
            switch (this.mode) {
                default:
                    writeInt((int) value);
                    return;
                case 0:
                    writeInt((int) value);
                    return;
            }
        } else {
            // Larger values throw IllegalArgumentException before any byte is written.
            throw new IllegalArgumentException(StringDecoder._se_v1("").intern());
        }
    }

    /**
     * The same pattern for 16 bits: 65535 casts to short -1 and is written as FF FF.
     */
    public void writeUnsignedShort(int value) throws IOException {
        if (value <= 65535) {
            switch (this.mode) {
                default:
                    writeShort((short) value);
                    return;
                case 0:
                    writeShort((short) value);
                    return;
            }
        } else {
            throw new IllegalArgumentException(StringDecoder._se_v1("").intern());
        }
    }

    /**
     * Hands the whole array to the target in one call instead of FilterOutputStream's
     * byte-at-a-time default.
     */
    @Override
    public final void write(byte[] buffer) throws IOException {
        switch (this.mode) {
            default:
                ((DataOutputStream) this.stream).write(buffer);
                return;
            case 0:
                this.stream.write(buffer);
                return;
        }
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        switch (this.mode) {
            default:
                ((DataOutputStream) this.stream).write(buffer, offset, length);
                return;
            case 0:
                this.stream.write(buffer, offset, length);
                return;
        }
    }
}
