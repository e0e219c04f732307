/*
 * Checks that the stream writes straight through to the ByteArrayOutputStream it wraps, and that
 * writeShort puts the high byte first: 0x3456 becomes 0x34 then 0x56.
 */
package app.stream;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class ByteOrderedOutputStreamTest {
    @Test
    public void writesBytesToThePlainStreamItWasGiven() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ByteOrderedOutputStream out = new ByteOrderedOutputStream(bytes);
        out.writeByte(0x12);
        out.writeShort((short) 0x3456);
        assertArrayEquals(new byte[]{0x12, 0x34, 0x56}, bytes.toByteArray());
    }
}
