/*
 * Exercises HpackEncoder and HpackDecoder over okio Buffers. The tests cover string and
 * prefixed-integer round trips, a decoder that refuses an oversize integer, size-based eviction in
 * both dynamic tables, and an out-of-range index. In the round trips the encoder and decoder share
 * one Buffer, so reads consume what was written, in order.
 */
package hpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import okio.Buffer;
import okio.ByteString;
import org.junit.Test;

public class HpackTest {
    @Test
    public void huffmanStringRoundTrip() {
        Buffer wire = new Buffer();
        HpackEncoder encoder = new HpackEncoder(wire);
        ByteString text = ByteString.encodeUtf8("www.example.com");
        encoder.writeString(text);
        assertEquals(0x8c, wire.getByte(0) & 255); // Huffman flag + 12 bytes (RFC 7541 C.4.1)
        // One prefix byte plus the Huffman bytes; the 15 characters shrink to 12.
        assertEquals(13, wire.size());
        assertEquals(text, new HpackDecoder(wire).readByteString());
    }

    @Test
    public void rawStringAndLongInteger() {
        Buffer wire = new Buffer();
        HpackEncoder encoder = new HpackEncoder(wire);
        encoder.writeString(ByteString.of((byte) 0, (byte) 1));
        // 1337 exceeds the 5-bit prefix maximum of 31, so the value continues in the following
        // bytes.
        encoder.writeInteger(1337, 31, 0);
        HpackDecoder decoder = new HpackDecoder(wire);
        assertEquals(ByteString.of((byte) 0, (byte) 1), decoder.readByteString());
        // readInt takes the first byte, already read, together with the prefix mask.
        assertEquals(1337, decoder.readInt(decoder.source.readByte() & 255, 31));
    }

    @Test(expected = IllegalStateException.class)
    public void integerTooLarge() {
        Buffer wire = new Buffer().write(new byte[] {(byte) 255, (byte) 255, (byte) 255, (byte) 255, (byte) 255, (byte) 255, 1});
        HpackDecoder decoder = new HpackDecoder(wire);
        decoder.readInt(decoder.source.readByte() & 255, 127);
    }

    @Test
    public void dynamicTableEvictsAndOverflowClears() throws IOException {
        HpackDecoder decoder = new HpackDecoder(new Buffer());
        int statics = CameraHostApi.STATIC_TABLE.length;
        assertEquals(CameraHostApi.STATIC_TABLE[1].name, decoder.getEntry(1));
        decoder.headerTableCapacity = 100;
        decoder.insertEntry(new Header("a", "1")); // 34 bytes
        decoder.insertEntry(new Header("b", "2"));
        decoder.insertEntry(new Header("c", "3")); // evicts "a"
        // HPACK counts an entry as name + value + 32 bytes. Three entries would make 102 > 100, so
        // the oldest is dropped and 68 bytes remain in two entries.
        assertEquals(2, decoder.tableCount);
        // Dynamic indices follow the static table, newest first, and getEntry returns the entry's
        // name.
        assertEquals(ByteString.encodeUtf8("c"), decoder.getEntry(statics));
        assertEquals(ByteString.encodeUtf8("b"), decoder.getEntry(statics + 1));
        // 1 + 100 + 32 = 133 bytes exceeds the capacity on its own, so inserting it empties the
        // table.
        decoder.insertEntry(new Header("x", new String(new char[100])));
        assertEquals(0, decoder.tableCount);
        assertEquals(0, decoder.tableSize);

        HpackEncoder encoder = new HpackEncoder(new Buffer());
        encoder.maxTableSize = 40;
        encoder.insertEntry(new Header("a", "1"));
        encoder.insertEntry(new Header("b", "2"));
        // With room for only 40 bytes, a single 34-byte entry fits.
        assertEquals(1, encoder.tableCount);
        assertNull(encoder.dynamicTable[encoder.dynamicTable.length - 2]);
    }

    @Test
    public void badIndex() {
        HpackDecoder decoder = new HpackDecoder(new Buffer());
        try {
            // With an empty dynamic table, the first index past the static table must raise
            // IOException.
            decoder.getEntry(CameraHostApi.STATIC_TABLE.length);
            throw new AssertionError();
        } catch (IOException expected) {
            assertTrue(true);
        }
    }
}
