/*
 * Checks ScanOptions parsing. A well-formed byte array must parse and serialize back unchanged,
 * and an empty array must give the same object zzac returns. Each malformed array must raise zzer
 * with a non-empty message.
 */
package app.barcode.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzer;

import org.junit.Test;

public class ScanOptionsTest {
    @Test
    public void parseFromKeepsEveryFieldOfWellFormedBytes() throws Exception {
        // Several fields of different kinds; the round trip holds only if none is dropped, altered
        // or reordered.
        byte[] bytes = {0x08, (byte) 0x96, 0x01, 0x12, 0x03, 'a', 'b', 'c', 0x1d, 1, 2, 3, 4, 0x21, 1, 2, 3, 4, 5, 6, 7, 8, 0x2b, 0x08, 0x01, 0x2c};
        ScanOptions options = ScanOptions.parseFrom(bytes, null);
        assertArrayEquals(bytes, options.toByteArray());
        assertTrue(options.zzad());
        // Empty input parses to the very instance zzac returns, not to a fresh copy.
        assertSame(options.zzac(), ScanOptions.parseFrom(new byte[0], null));
    }

    @Test
    public void malformedBytesGiveInvalidProtobufErrors() {
        byte[][] bad = {
                {0x0f, 0x01},             // wire type 7
                {0x00, 0x01},             // field number zero
                {0x12, 0x05, 'a'},        // length past the end
                {0x08, (byte) 0x80},      // varint cut short
                {0x0b, 0x08, 0x01},       // group never ended
                {0x0c},                   // end of a group never started
        };
        // Every array must throw; reaching fail() means a malformed input was accepted.
        for (byte[] b : bad) {
            try {
                ScanOptions.parseFrom(b, null);
                fail();
            } catch (zzer expected) {
                assertTrue(expected.getMessage().length() > 0);
            }
        }
    }
}
