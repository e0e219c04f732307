/*
 * Writes HPACK integers and strings into an okio Buffer. It keeps a dynamic table of Header
 * entries laid out as in the decoder: packed against the array end, newest at tableHead + 1, with
 * total size capped by maxTableSize of 4096. writeString chooses Huffman or raw bytes for each
 * string and prefixes its length through writeInteger.
 */
package hpack;

import java.util.Arrays;

import okio.Buffer;
import okio.ByteString;

public final class HpackEncoder {
    public final Buffer sink;
    public int smallestTableSize;
    public Header[] dynamicTable;
    public int tableHead;
    public int tableCount;
    public int tableSize;
    public int maxTableSize;
    public boolean useHuffman;

    public HpackEncoder(Buffer buffer) {
        smallestTableSize = Integer.MAX_VALUE;
        dynamicTable = new Header[8];
        tableHead = dynamicTable.length - 1;
        tableCount = 0;
        tableSize = 0;
        maxTableSize = 4096;
        sink = buffer;
    }

    /**
     * Removes the oldest entries until at least tableCapacity bytes are freed, then shifts the
     * survivors right. It also nulls the vacated slots, so the array references only live entries.
     */
    public final void evict(int tableCapacity) {
        if (tableCapacity > 0) {
            int headerTableIndex = dynamicTable.length - 1;
            int accumCount = 0;
            int entrySize;

            while (headerTableIndex >= tableHead && tableCapacity > 0) {
                entrySize = dynamicTable[headerTableIndex].size;
                tableCapacity -= entrySize;
                tableSize -= entrySize;
                tableCount--;
                accumCount++;
                headerTableIndex--;
            }

            Header[] headerTable = this.dynamicTable;
            int UnshiftedHead = tableHead + 1;
            System.arraycopy(headerTable, UnshiftedHead, headerTable, UnshiftedHead + accumCount, tableCount);

            UnshiftedHead = tableHead + 1;
            Arrays.fill(dynamicTable, UnshiftedHead, UnshiftedHead + accumCount, null);

            tableHead += accumCount;
        }
    }

    public final void insertEntry(Header header) {
        int entryHeaderSize = header.size;
        // Entries larger than maxTableSize clear the table instead of being stored.
        if (entryHeaderSize > maxTableSize) {
            Arrays.fill(dynamicTable, null);
            tableHead = dynamicTable.length - 1;
            tableCount = 0;
            tableSize = 0;
            return;
        }

        int bytesToRemove = tableSize +
                entryHeaderSize - maxTableSize;
        evict(bytesToRemove);

        // Doubling copies entries into the upper half so their offsets from the array end are
        // kept.
        if (tableCount + 1 > dynamicTable.length) {
            Header[] doubled = new Header[dynamicTable.length * 2];
            System.arraycopy(dynamicTable, 0, doubled, dynamicTable.length, dynamicTable.length);
            tableHead = dynamicTable.length - 1;
            dynamicTable = doubled;
        }

        dynamicTable[tableHead--] = header;
        tableCount += 1;
        tableSize += entryHeaderSize;
    }

    public final void writeString(ByteString toWrite) {
        Flags codec = Flags.INSTANCE;
        codec.getClass();
        long bitCount = 0;

        for (int i = 0; i < toWrite.size(); i++) {
            int b = toWrite.getByte(i) & 255;
            bitCount += Flags.CODE_LENGTHS[b];
        }

        // Huffman coding is used only when it is strictly shorter in whole bytes. For example, 10
        // raw bytes needing 61 bits give (61 + 7) >> 3 = 8, so Huffman wins.
        boolean shouldHuffmanEncode = ((int) ((bitCount + 7) >> 3) < toWrite.size());
        Buffer targetSink = sink;

        if (shouldHuffmanEncode) {
            Buffer encoded = new Buffer();
            codec = Flags.INSTANCE;
            codec.getClass();

            int bitLength = 0;
            long buffer = 0;

            for (int index = 0; index < toWrite.size(); index++) {
                int b = toWrite.getByte(index) & 255;
                int code = Flags.CODES[b];
                byte codeLength = Flags.CODE_LENGTHS[b];
                // Codes are appended at the low end of buffer, and complete bytes are taken from
                // the top. writeByte keeps only the low 8 bits, so earlier bits left in buffer
                // never reach the output.
                buffer <<= codeLength;
                buffer |= code;
                bitLength += codeLength;

                while (bitLength >= 8) {
                    bitLength -= 8;
                    int c = (int) (buffer >> bitLength);
                    encoded.writeByte(c);
                }
            }

            // The final partial byte is filled with 1 bits: with 3 bits pending, it shifts left by
            // 5 and ORs in 31.
            if (bitLength > 0) {
                buffer <<= (8 - bitLength);
                buffer |= (255 >>> bitLength); // pad with the leading bits of EOS.
                encoded.writeByte((int) buffer);
            }

            ByteString encodedBytes = encoded.readByteString();
            // The length written is the Huffman output size, with flag bit 128 set.
            writeInteger(encodedBytes.size(), 127, 128);
            encodedBytes.write$okio(targetSink, 0, encodedBytes.size());
            return;
        }

        writeInteger(toWrite.size(), 127, 0);
        toWrite.write$okio(targetSink, 0, toWrite.size());
    }

    /**
     * Values below prefixMask fit in the first byte together with bits. Otherwise the prefix is
     * filled and the remainder goes out in 7-bit groups, low first, with each group except the
     * last carrying 128. Example: 200 with mask 127 writes 127, then 73.
     */
    public final void writeInteger(int value, int prefixMask, int bits) {
        Buffer targetSink = sink;
        if (value < prefixMask) {
            bits |= value;
            targetSink.writeByte(bits);
            return;
        }
        bits |= prefixMask;
        targetSink.writeByte(bits);
        value -= prefixMask;
        while (value >= 128) {
            int b = value & 127;
            b |= (0x80);
            targetSink.writeByte(b);
            value >>>= 7;
        }
        targetSink.writeByte(value);
    }
}
