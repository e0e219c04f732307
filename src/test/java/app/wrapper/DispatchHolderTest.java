/*
 * Tests DispatchHolder, whose behaviour in these tests follows the object passed to its
 * constructor. Given an InputStream it reads bytes. Given null it acts as a subtitle with one
 * event at time zero. Given a provider factory boundary proxy it hands out that provider's
 * features and handlers. The static toMap converts a JSON object into maps and lists.
 */
package app.wrapper;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderTest {
    @Test
    public void toMapConvertsNestedJson() throws Exception {
        // Nested JSON arrays become lists and objects become maps, while numbers, booleans and
        // strings keep their Java values.
        HashMap<Object, Object> map = DispatchHolder.toMap(new JSONObject("{\"a\":[1,{\"b\":true}],\"c\":\"x\"}"));
        List<?> list = (List<?>) map.get("a");
        assertEquals(1, list.get(0));
        assertEquals(true, ((Map<?, ?>) list.get(1)).get("b"));
        assertEquals("x", map.get("c"));
    }

    @Test
    public void byteReaderReadsSkipsAndFailsAtEnd() throws Exception {
        DispatchHolder reader = new DispatchHolder((Object) new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5}), 0);
        // getUInt16 reads bytes 1 and 2, high byte first, giving 0x0102. skip(1) passes byte 3.
        // read then asks for 4 bytes, gets only 4 and 5, and returns 2.
        assertEquals(0x0102, reader.getUInt16());
        assertEquals(1L, reader.skip(1));
        byte[] buffer = new byte[4];
        assertEquals(2, reader.read(buffer, 4));
        assertEquals(5, buffer[1]);
        // At the end of the stream, skip returns 0, while getUInt8 and read throw EOFException.
        assertEquals(0L, reader.skip(3));
        assertThrows(EOFException.class, reader::getUInt8);
        assertThrows(EOFException.class, () -> reader.read(buffer, 2));
    }

    @Test
    public void singleCueSubtitleHasOneEventAtZero() {
        DispatchHolder cues = new DispatchHolder((Object) null, 0);
        // The single event time is 0. After -1 the next event is index 0, after 0 there is none
        // (-1), and before time 0 there are no cues. Index 1 is out of range.
        assertEquals(1, cues.getEventTimeCount());
        assertEquals(0L, cues.getEventTime(0));
        assertEquals(0, cues.getNextEventTimeIndex(-1));
        assertEquals(-1, cues.getNextEventTimeIndex(0));
        assertTrue(cues.getCues(-1).isEmpty());
        assertThrows(IllegalArgumentException.class, () -> cues.getEventTime(1));
    }

    @Test
    public void webViewProviderFactoryHandsOutTheProvidersFeaturesAndItsHandlersAsBoundaryInterfaces() {
        // The proxy returns one feature name for getSupportedFeatures and the statics handler for
        // every other call. The factory wraps that handler as a statics interface, which returns
        // true only for isMultiProcessEnabled.
        InvocationHandler statics = (proxy, method, args) -> method.getName().equals("isMultiProcessEnabled");
        Object provider = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebViewProviderFactoryBoundaryInterface.class},
                (proxy, method, args) -> method.getName().equals("getSupportedFeatures") ? new String[] {"VISUAL_STATE_CALLBACK"} : statics);
        DispatchHolder factory = new DispatchHolder(provider, 0);
        assertArrayEquals(new String[] {"VISUAL_STATE_CALLBACK"}, factory.getWebViewFeatures());
        assertTrue(factory.getStatics().isMultiProcessEnabled());
    }
}
