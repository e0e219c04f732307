/*
 * Decodes HPACK data read from an okio source. readInt parses prefix integers, and readByteString
 * reads raw or Huffman-coded strings. getEntry resolves an index against the static table first
 * and then the dynamic table. Dynamic entries fill headerTable from the end toward the front, so
 * the newest sits at tableHead + 1 and the oldest at the last slot. insertEntry keeps tableSize
 * within headerTableCapacity by calling evict, and it also appends every inserted header to
 * dynamicTable, whether or not the header fits.
 */
package hpack;

import apkmanager.stringen.v1.Hed77d8aa;

import com.otaliastudios.transcoder.internal.audio.c_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okio.ByteString;
import okio.RealBufferedSource;
import okio.Source;

public final class HpackDecoder {
    public final int headerTableLimit;
    public int headerTableCapacity;
    public final ArrayList dynamicTable;
    public final RealBufferedSource source;
    public Header[] headerTable;
    /**
     * Slot just before the newest entry. Entries occupy tableHead + 1 through headerTable.length -
     * 1, so tableCount equals length - 1 - tableHead.
     */
    public int tableHead;
    public int tableCount;
    public int tableSize;

    public HpackDecoder(Source source) {
        headerTableLimit = 4096;
        dynamicTable = new ArrayList();
        headerTable = new Header[8];
        tableHead = headerTable.length - 1;
        tableCount = 0;
        tableSize = 0;
        headerTableCapacity = headerTableLimit;
        this.source = new RealBufferedSource(source);
    }

    /**
     * Frees at least tableCapacity bytes by removing entries from the oldest end, then shifts the
     * survivors right so they stay packed against the array end. Returns how many entries went.
     * Example: with the oldest entries sized 40 then 50, asking for 30 removes only the 40-byte
     * entry and returns 1. Zero or negative requests remove nothing.
     */
    public final int evict(int tableCapacity) {
        int i = 0;
        if (tableCapacity > 0) {
            int headerTableIndex = headerTable.length - 1;
            int accumCount = 0;
            int entrySize;

            while (headerTableIndex >= tableHead && tableCapacity > 0) {
                entrySize = headerTable[headerTableIndex].size;
                tableCapacity -= entrySize;
                tableSize -= entrySize;
                tableCount--;
                accumCount++;
                headerTableIndex--;
            }

            Header[] headerTable = this.headerTable;
            int UnshiftedHead = tableHead + 1;
            System.arraycopy(headerTable, UnshiftedHead, headerTable, UnshiftedHead + accumCount, tableCount);

            tableHead += accumCount;
            i = accumCount;
        }

        return i;
    }

    public final ByteString getEntry(int index) throws IOException {
        if (index >= 0 && index <= CameraHostApi.STATIC_TABLE.length - 1) { // static table.
            return CameraHostApi.STATIC_TABLE[index].name;
        }

        // Indexes past the static table count into the dynamic table from the newest entry: static
        // length + 0 maps to slot tableHead + 1.
        int dynamicIndex = index - CameraHostApi.STATIC_TABLE.length;
        int j = tableHead + 1 + dynamicIndex;

        if (dynamicIndex >= 0 && dynamicIndex < tableCount && j < headerTable.length) { // dynamic table.
            return headerTable[j].name;
        }

        throw new IOException(new StringBuilder(Hed77d8aa._se_v1("").intern()).append(index + 1).toString());
    }

    public final void insertEntry(Header header) {
        dynamicTable.add(header);

        // An entry larger than the whole capacity empties the table and is not stored.
        int entryHeaderSize = header.size;
        if (entryHeaderSize > headerTableCapacity) {
            Arrays.fill(headerTable, null);
            tableHead = headerTable.length - 1;
            tableCount = 0;
            tableSize = 0;
            return;
        }

        int bytesToRemove = tableSize +
                entryHeaderSize - headerTableCapacity;
        evict(bytesToRemove);

        // When the array is full it doubles, and the old entries are copied into its upper half,
        // keeping their distance from the end. With 8 slots full, they move to slots 8..15 and
        // tableHead becomes 7.
        if (tableCount + 1 > headerTable.length) {
            Header[] doubled = new Header[headerTable.length * 2];
            System.arraycopy(headerTable, 0, doubled, headerTable.length, headerTable.length);
            tableHead = headerTable.length - 1;
            headerTable = doubled;
        }

        headerTable[tableHead--] = header;
        tableCount += 1;
        tableSize += entryHeaderSize;
    }

    public final ByteString readByteString() {
        RealBufferedSource source = this.source;
        byte firstByte = source.readByte();

        // The high bit flags Huffman coding, and the low seven bits begin the length as a prefix
        // integer.
        boolean isHuffmanEncoded = ((firstByte & 128) == 128);
        int length = readInt(firstByte & 255, 127);

        if (isHuffmanEncoded) {
            Flags codec = Flags.INSTANCE;
            source.require(length);
            byte[] huffdecoded = source.readByteArray(length);
            codec.getClass();
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            c_2 root = codec.root;
            c_2 node = root;
            int current = 0;
            int codeLength = 0;

            // Each input byte is appended to current, and the top 8 unread bits select a child. A
            // leaf emits its symbol and consumes only its terminalBits; an inner node consumes all
            // 8 bits and is descended. Only the low codeLength bits are read, so older bits
            // shifting out of the int do no harm.
            for (int index = 0; index < huffdecoded.length; index++) {
                current = (current << 8) | (huffdecoded[index] & 255);
                codeLength += 8;
                while (codeLength >= 8) {
                    node = node.children[current >>> (codeLength - 8) & 255];
                    if (node.children == null) {
                        out.write(node.symbol);
                        codeLength -= node.terminalBits;
                        node = root;
                    } else {
                        codeLength -= 8;
                    }
                }
            }

            // Leftover bits are shifted left to fill a byte before lookup. Decoding stops at the
            // first lookup that reaches an inner node or a symbol longer than the bits left.
            while (codeLength > 0) {
                node = node.children[(current << (8 - codeLength)) & 255];
                if (node.children != null) {
                    break; // Dangling trailing data must be a prefix of EOS.
                }
                if (node.terminalBits > codeLength) {
                    break; // Dangling trailing data must be a prefix of EOS.
                }
                out.write(node.symbol);
                codeLength -= node.terminalBits;
                node = root;
            }

            return ByteString.of(out.toByteArray());
        }

        return source.readByteString(length);
    }

    /**
     * The integer starts as the masked bits of firstByte. A full prefix means 7-bit continuation
     * groups follow, least significant first. Example with mask 31: bytes 31, 154, 10 give 31 + 26
     * + (10 << 7) = 1337. At most five continuation bytes are accepted.
     */
    public final int readInt(int firstByte, int prefixMask) {
        int prefix = firstByte & prefixMask;

        if (prefix < prefixMask) { // The value fits in the prefix bits.
            return prefix;
        }

        long result = prefixMask;
        int shift = 0;

        for (; ; shift += 7) {
            if (shift > 28) {
                throw new IllegalStateException("HPACK integer too large");
            }
            byte b = source.readByte();
            result += ((long) (b & 127)) << shift;
            if (result > Integer.MAX_VALUE) {
                throw new IllegalStateException("HPACK integer too large");
            }
            if ((b & 128) == 0) { // last continuation byte.
                return (int) result;
            }
        }
    }
}
