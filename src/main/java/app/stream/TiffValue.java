/*
 * Holds a typed value as raw bytes plus an element count. The type code is kept in the field named
 * offset and indexes the typeNames and typeSizes tables. ofLongs packs each long as a 4-byte int
 * in the requested byte order and tags the result with type code 4, and ofLong wraps a single
 * value. The static block fills both tables for codes 0 to 13.
 */
package app.stream;

import apkmanager.stringen.v1.StringDecoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import unnamed.Helpers;

public final class TiffValue {
    public static final Charset ASCII = StandardCharsets.US_ASCII;
    public final byte[] data;
    public final int count;
    public final int offset;
    public static final String[] typeNames;

    /**
     * Built from the name for this type code and the byte length of data; a code outside 0 to 13
     * throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder(StringDecoder._se_v1("").intern()).append(typeNames[this.offset]).append(StringDecoder._se_v1("").intern());
        byte[] data = this.data;
        return Helpers.appendIntAndString(append, data.length, StringDecoder._se_v1("").intern());
    }

    /**
     * Keeps the given array reference as is; offset is the type code and count the number of
     * elements.
     */
    public TiffValue(byte[] data, int offset, int count) {
        this.offset = offset;
        this.count = count;
        this.data = data;
    }

    public static TiffValue ofLong(long value, ByteOrder byteOrder) {
        return ofLongs(new long[]{value}, byteOrder);
    }

    /**
     * The buffer holds typeSizes[4] bytes per value, so two values take 8 bytes; each long is cast
     * to int, so only its low 32 bits are kept and 0x100000001 is stored as 1.
     */
    public static TiffValue ofLongs(long[] value, ByteOrder order) {
        ByteBuffer wrap = ByteBuffer.wrap(new byte[typeSizes[4] * value.length]);
        // The order must be set before the puts, because putInt uses the buffer's current order.
        wrap.order(order);

        for (long j : value) {
            wrap.putInt((int) j);
        }

        // array() returns the wrapped backing array itself, so the bytes are not copied again.
        byte[] array = wrap.array();
        return new TiffValue(array, 4, value.length);
    }

    static {
        int[] iArr;

        String[] strArr = new String[14];

        // Index 0 holds an empty name, matching the size 0 at typeSizes[0].
        strArr[0] = "";
        String name12 = StringDecoder._se_v1("").intern();
        String name13 = StringDecoder._se_v1("").intern();
        strArr[1] = StringDecoder._se_v1("").intern();
        strArr[2] = StringDecoder._se_v1("").intern();
        strArr[3] = StringDecoder._se_v1("").intern();
        strArr[4] = StringDecoder._se_v1("").intern();
        strArr[5] = StringDecoder._se_v1("").intern();
        strArr[6] = StringDecoder._se_v1("").intern();
        strArr[7] = StringDecoder._se_v1("").intern();
        strArr[8] = StringDecoder._se_v1("").intern();
        strArr[9] = StringDecoder._se_v1("").intern();
        strArr[10] = StringDecoder._se_v1("").intern();
        strArr[11] = StringDecoder._se_v1("").intern();
        strArr[12] = name12;
        strArr[13] = name13;

        typeNames = strArr;
        // Width in bytes for each type code, at the same index as its name in typeNames.
        iArr = new int[]{0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8, 1};
        typeSizes = iArr;
    }

    public static final int[] typeSizes;

}
