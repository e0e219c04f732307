package io.flutter.plugin.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class StandardCodecTest {
    private static Object roundTrip(Object value) {
        ByteBuffer encoded = StandardMessageCodec.INSTANCE.encodeMessage(value);
        if (encoded == null) {
            return null;
        }
        encoded.flip();
        return StandardMessageCodec.INSTANCE.decodeMessage(encoded);
    }

    @Test
    public void everyValueTypeRoundTrips() {
        Map<Object, Object> map = new HashMap<>();
        map.put("k", Arrays.asList(1, 2L, "x", null));
        map.put(7, 2.5);
        Map<?, ?> decoded = (Map<?, ?>) roundTrip(map);
        assertEquals(map, decoded);
        assertNull(roundTrip(null));
        assertEquals(true, roundTrip(true));
        assertEquals(false, roundTrip(false));
        assertEquals(Integer.MIN_VALUE, roundTrip(Integer.MIN_VALUE));
        assertEquals(1L << 40, roundTrip(1L << 40));
        assertEquals(new BigInteger("123456789012345678901234567890"),
                roundTrip(new BigInteger("123456789012345678901234567890")));
        assertEquals("h\u00e9llo \u4e16\u754c", roundTrip("h\u00e9llo \u4e16\u754c"));
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) roundTrip(new byte[] {1, 2, 3}));
        assertArrayEquals(new int[] {1, -2}, (int[]) roundTrip(new int[] {1, -2}));
        assertArrayEquals(new long[] {1L << 50}, (long[]) roundTrip(new long[] {1L << 50}));
        assertArrayEquals(new double[] {0.5, -1}, (double[]) roundTrip(new double[] {0.5, -1}), 0);
        assertArrayEquals(new float[] {0.25f}, (float[]) roundTrip(new float[] {0.25f}), 0);
        String longText = new String(new char[70000]).replace('\0', 'a');
        assertEquals(longText, roundTrip(longText));
        assertEquals(List.of("a", "b"), roundTrip(List.of("a", "b")));
    }

    @Test
    public void errorEnvelopeAndCorruptMessages() {
        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        ByteBuffer error = codec.encodeErrorEnvelope("bad", "went wrong", 3);
        error.flip();
        FlutterException thrown = assertThrows(FlutterException.class, () -> codec.decodeEnvelope(error));
        assertEquals("bad", thrown.code);
        assertEquals("went wrong", thrown.getMessage());
        assertEquals(3, thrown.details);
        ByteBuffer call = codec.encodeMethodCall(new MethodCall("m", Map.of("a", 1)));
        call.flip();
        MethodCall decoded = codec.decodeMethodCall(call);
        assertEquals("m", decoded.method);
        assertEquals(Integer.valueOf(1), decoded.argument("a"));
        assertThrows(IllegalArgumentException.class,
                () -> StandardMessageCodec.INSTANCE.decodeMessage(ByteBuffer.wrap(new byte[] {99})));
    }
}
