/*
 * Tests a set of small helpers: a chunked stream reader, a line reader over an okio Buffer, hex
 * digit and segment lookups, and int and long binary search. It also covers set subtraction, deep
 * equality, turning a throwable into a list, a one-slot object pool and a bounded random source.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.bytes2.ByteStringUtil;
import app.bytes2.Utf8Lines;
import app.pool.SynchronizedObjectPool;
import app.random.ThreadLocalRandomSource;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import okio.Buffer;
import okio.SegmentedByteString;
import org.junit.Test;
import sets.SetsKtKt;
import stream.util.ChunkedReader;
import unnamed.WakelockPlusFlutterError;
import util.search.ArraySearch;

public class UtilitiesTest {
    @Test
    public void readAllJoinsChunks() throws Exception {
        // The 20000-byte pattern must come back whole and in order. The empty stream must give a
        // zero-length array, not null.
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        assertArrayEquals(data, ChunkedReader.readAll(new ByteArrayInputStream(data)));
        assertEquals(0, ChunkedReader.readAll(new ByteArrayInputStream(new byte[0])).length);
    }

    @Test
    public void readLineDropsCrLf() throws Exception {
        Buffer source = new Buffer().writeUtf8("one\r\ntwo\nx");
        // In both calls the second argument is the position of the line feed. At 4 the line is
        // "one" with its CR dropped, and at 3 it is "two". The "x" after the last line feed stays
        // unread.
        assertEquals("one", Utf8Lines.readLine(source, 4));
        assertEquals("two", Utf8Lines.readLine(source, 3));
        assertEquals("x", source.readUtf8());
    }

    @Test
    public void hexDigitsAndSegments() {
        assertEquals(11, ByteStringUtil.hexDigitValue('b'));
        assertEquals(15, ByteStringUtil.hexDigitValue('F'));
        try {
            ByteStringUtil.hexDigitValue('g');
            throw new AssertionError();
        } catch (IllegalArgumentException expected) {
        }
        // Snapshotting 10000 bytes from a Buffer gives a SegmentedByteString. Offset 100 lies in
        // segment 0, and offset 9000 lies past okio's 8192-byte segment size, so it is in segment
        // 1.
        SegmentedByteString bytes = (SegmentedByteString) new Buffer().write(new byte[10000]).snapshot();
        assertEquals(0, ByteStringUtil.segmentIndex(bytes, 100));
        assertEquals(1, ByteStringUtil.segmentIndex(bytes, 9000));
    }

    @Test
    public void binarySearchAndSets() {
        int[] ints = {1, 3, 5, 7};
        // The arguments are length, key and array. 5 is found at index 2. 4 is absent and would be
        // inserted at index 2, so the result is ~2. The long search takes array, length and key: 9
        // is above all four values, giving ~4.
        assertEquals(2, ArraySearch.INSTANCE.binarySearchInt(4, 5, ints));
        assertEquals(~2, ArraySearch.INSTANCE.binarySearchInt(4, 4, ints));
        assertEquals(~4, ArraySearch.INSTANCE.binarySearchLong(new long[] {1, 2, 3, 4}, 4, 9));
        Set<String> set = SetsKtKt.setOf("a", "b", "c");
        // minus keeps the first set's order, and subtracting an empty set gives back an equal set.
        assertEquals(Arrays.asList("a", "c"), Arrays.asList(SetsKtKt.minus(set, SetsKtKt.setOf("b")).toArray()));
        assertEquals(set, SetsKtKt.minus(set, new LinkedHashSet<>()));
    }

    @Test
    public void deepEqualsAndErrorLists() {
        // deepEquals compares byte arrays inside lists by their contents; int arrays with
        // different elements are unequal.
        assertTrue(ValueUtilsKt.deepEquals(Arrays.asList(new byte[] {1, 2}, 3), Arrays.asList(new byte[] {1, 2}, 3)));
        assertFalse(ValueUtilsKt.deepEquals(new int[] {1}, new int[] {2}));
        // The three-field error becomes a list of its code, message and details. Any other
        // throwable puts its simple class name first.
        List<Object> flutter = ValueUtilsKt.describeThrowable(new WakelockPlusFlutterError("code", "msg", 7));
        assertEquals(Arrays.asList("code", "msg", 7), flutter);
        assertEquals("IllegalStateException", ValueUtilsKt.describeThrowable(new IllegalStateException("x")).get(0));
    }

    @Test
    public void poolAndRandom() {
        SynchronizedObjectPool<Object> pool = new SynchronizedObjectPool<>(1);
        Object a = new Object();
        // With capacity 1 the second release is refused, acquire returns the stored object, and a
        // second acquire on the empty pool gives null.
        assertTrue(pool.release(a));
        assertFalse(pool.release(new Object()));
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
        ThreadLocalRandomSource random = new ThreadLocalRandomSource();
        for (int i = 0; i < 50; i++) {
            // Across 50 draws, nextInt(3, 6) stays within 3 to 5 and nextBits(4) stays below 16.
            int v = random.nextInt(3, 6);
            assertTrue(v >= 3 && v < 6);
            assertTrue(random.nextBits(4) < 16);
        }
    }
}
