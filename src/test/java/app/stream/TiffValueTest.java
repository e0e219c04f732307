/*
 * Checks that ofLong stores a single 4-byte value in the given order: 0x01020304 in little-endian
 * becomes 4, 3, 2, 1, with count 1.
 */
package app.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteOrder;

import org.junit.Test;

public class TiffValueTest {
    @Test
    public void longValueTakesFourBytesInTheGivenOrder() {
        TiffValue value = TiffValue.ofLong(0x01020304L, ByteOrder.LITTLE_ENDIAN);
        assertArrayEquals(new byte[]{4, 3, 2, 1}, value.data);
        assertEquals(1, value.count);
    }
}
