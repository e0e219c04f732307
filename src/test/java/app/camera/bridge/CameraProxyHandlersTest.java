/*
 * Exercises the channel handlers that build native objects for Dart and run calls on them.
 * CameraPigeonHandler takes an identifier plus constructor arguments, stores the new object in the
 * registrar's instance manager under that id, and replies with a list holding null;
 * CameraXCallHandler takes objects already resolved from ids and replies with one result. A
 * failure comes back as a three-entry list whose first entry is the exception's simple class name.
 * Tests look up each built object by its id to check what was made.
 */
package app.camera.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;
import android.util.Size;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.impl.c0_2;
import androidx.lifecycle.LiveData;

import app.camerax.handler.CameraXMessageHandler;

import imaging.CaptureResult3;
import imaging.ImageFrame;
import imaging.Metric;
import imaging.PlaneProxy;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Holder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

import resolution.AspectRatioStrategy;
import resolution.ResolutionSelector;
import resolution.ResolutionStrategy;

/** The camerax plugin's proxy constructors (CameraPigeonHandler) and image/metering calls (CameraXCallHandler). */
@RunWith(RobolectricTestRunner.class)
public class CameraProxyHandlersTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The registrar's context is tied to the default display, which metering-point factories need;
     * the failing case below uses the plain application context instead.
     */
    private final ProxyRegistrar registrar = new ProxyRegistrar(app.createDisplayContext(ShadowDisplay.getDefaultDisplay()), null);
    private final PluginHost host = new PluginHost(registrar);
    private final CameraHostApi api = new CameraHostApi(registrar);

    /**
     * Runs a handler synchronously and returns its first reply; get(0) throws if the handler has
     * not replied.
     */
    private static List<?> send(BasicMessageChannel.MessageHandler<Object> handler, Object... args) {
        List<Object> replies = new ArrayList<>();
        handler.onMessage(Arrays.asList(args), replies::add);
        return (List<?>) replies.get(0);
    }

    private Object made(long id) {
        return registrar.instances.getInstance(id);
    }

    @Test
    public void rangesAndSizesOrAnErrorListForBadBounds() {
        // Kind 3 builds a Range with lower bound 15 and upper bound 30.
        assertEquals(Collections.singletonList(null), send(new CameraPigeonHandler(api, 3), 1L, 15L, 30L));
        assertEquals(new Range<>(15, 30), made(1L));
        // Kind 4 on a PluginHost makes a 640x480 Size.
        send(new CameraPigeonHandler(host, 4), 2L, 640L, 480L);
        assertEquals(new Size(640, 480), made(2L));
        // A lower bound of 30 above an upper bound of 15 makes the Range constructor throw, so the
        // error list names IllegalArgumentException and nothing is stored under id 3.
        assertEquals("IllegalArgumentException", send(new CameraPigeonHandler(api, 3), 3L, 30L, 15L).get(0));
        assertNull(made(3L));
    }

    @Test
    public void captureOptionsFromAMapAreReadBackByKey() {
        // Kind 5 stores a capture-request key object under id 1, which is then used as a map key.
        send(new CameraPigeonHandler(api, 5), 1L);
        Object aeLock = made(1L);
        Map<Object, Object> values = new HashMap<>();
        values.put(aeLock, true);
        values.put(CaptureRequest.CONTROL_AF_MODE, null);
        // Kind 6 turns the key-to-value map into capture options stored under id 2.
        send(new CameraPigeonHandler(host, 6), 2L, values);
        // Reading back the stored key gives true, and reading the key mapped to null gives null.
        assertEquals(Collections.singletonList(true), send(new CameraXMessageHandler(0), made(2L), aeLock));
        assertEquals(Collections.singletonList(null), send(new CameraXMessageHandler(0), made(2L), CaptureRequest.CONTROL_AF_MODE));
        values.put("not a key", 1);
        // A String key cannot be cast to a capture key, so the conversion fails with
        // ClassCastException.
        assertEquals("ClassCastException", send(new CameraPigeonHandler(host, 6), 3L, values).get(0));
    }

    @Test
    public void meteringPointsFromADisplayOrientedFactoryOrAnErrorWithoutDisplay() {
        // A stub of c0_2 that is not also a CameraInfo, unlike the proxies built by
        // orientedCamera.
        c0_2 camera = new c0_2() {
            public Object l() { return "camera"; }
            public String e() { return "0"; }
            public LiveData<Object> j() { return null; }
            public LiveData<Object> u() { return null; }
        };
        // Kind 7 makes a point factory for a 200x100 preview with this camera.
        send(new CameraPigeonHandler(host, 7), 1L, camera, 200.0, 100.0);
        // Kind 9 makes a point at (50, 25): 50 / 200 = 0.25 and 25 / 100 = 0.25, and with no size
        // argument the point's size is 0.15.
        MeteringPoint point = (MeteringPoint) send(new CameraXCallHandler(null, 9), made(1L), 50.0, 25.0).get(0);
        assertEquals(0.25f, point.getX(), 0f);
        assertEquals(0.25f, point.getY(), 0f);
        assertEquals(0.15f, point.getSize(), 0f);
        // Kind 10 takes an explicit size of 0.5, and x = 200 / 200 = 1.
        point = (MeteringPoint) send(new CameraXCallHandler(null, 10), made(1L), 200.0, 0.0, 0.5).get(0);
        assertEquals(1f, point.getX(), 0f);
        assertEquals(0.5f, point.getSize(), 0f);
        // The application context has no display.
        List<?> error = send(new CameraPigeonHandler(new PluginHost(new ProxyRegistrar(app, null)), 7), 2L, camera, 1.0, 1.0);
        assertEquals(3, error.size());
    }

    // A camera info that is also CameraX's own: its sensor turned by the given degrees, facing as given.
    private static Object orientedCamera(int degrees, int facing) {
        // Answers getSensorRotationDegrees and getLensFacing with the given values and uses
        // identity for hashCode and equals, so two proxies never compare equal; every other method
        // returns null.
        return Proxy.newProxyInstance(c0_2.class.getClassLoader(), new Class<?>[] {c0_2.class, CameraInfo.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getSensorRotationDegrees": return degrees;
                case "getLensFacing": return facing;
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                default: return null;
            }
        });
    }

    @Test
    public void meteringPointsAreTurnedAndMirroredIntoTheSensor() {
        // A back lens with the sensor turned 90: the normalised point (0.25, 0.25) comes out as
        // (0.25, 0.75).
        send(new CameraPigeonHandler(host, 7), 1L, orientedCamera(90, CameraSelector.LENS_FACING_BACK), 200.0, 100.0);
        MeteringPoint point = (MeteringPoint) send(new CameraXCallHandler(null, 9), made(1L), 50.0, 25.0).get(0);
        assertEquals(0.25f, point.getX(), 0f);
        assertEquals(0.75f, point.getY(), 0f);
        // A front lens with no turn mirrors x, 1 - 0.25 = 0.75, and keeps y at 0.25.
        send(new CameraPigeonHandler(host, 7), 2L, orientedCamera(0, CameraSelector.LENS_FACING_FRONT), 200.0, 100.0);
        point = (MeteringPoint) send(new CameraXCallHandler(null, 9), made(2L), 50.0, 25.0).get(0);
        assertEquals(0.75f, point.getX(), 0f);
        assertEquals(0.25f, point.getY(), 0f);
    }

    @Test
    public void resolutionSelectorWithPreferredSizeFilterAndDefaultAspectRatio() {
        // Kind 9 on the api stores a PreferredSizeFilter that holds the wanted size.
        send(new CameraPigeonHandler(api, 9), 1L, new Size(1280, 720));
        PreferredSizeFilter filter = (PreferredSizeFilter) made(1L);
        assertEquals(new Size(1280, 720), filter.preferredSize);
        ResolutionStrategy strategy = new ResolutionStrategy(new Size(640, 480), 1);
        // Kind 10 builds a selector from the filter, the strategy and a null aspect-ratio
        // strategy; the null becomes AspectRatioStrategy.DEFAULT, and the other two are kept as
        // the same objects.
        send(new CameraPigeonHandler(new CameraHolder(registrar), 10), 2L, filter, strategy, null);
        ResolutionSelector selector = (ResolutionSelector) made(2L);
        assertSame(AspectRatioStrategy.DEFAULT, selector.aspectRatioStrategy);
        assertSame(strategy, selector.resolutionStrategy);
        assertSame(filter, selector.resolutionFilter);
    }

    @Test
    public void imagePlanesThroughTheChannelAndUnknownIdentifiers() {
        PlaneProxy plane = () -> ByteBuffer.allocate(1);
        boolean[] closed = {false};
        ImageFrame frame = new ImageFrame() {
            public PlaneProxy[] getPlanes() { return new PlaneProxy[] {plane}; }
            public CaptureResult3 getInfo() { return null; }
            public void close() { closed[0] = true; }
        };
        DartExecutor dart = new DartExecutor();
        // Here the handler sits behind a real BasicMessageChannel, so the arguments and the reply
        // pass through the registrar's codec.
        new BasicMessageChannel<>(dart, "planes", registrar.codec()).setMessageHandler(new CameraXCallHandler(null, 2));
        List<Object> replies = new ArrayList<>();
        // Encoding registers the frame with this registrar; kind 2 replies with its planes, and
        // decoding the reply gives back the same plane object.
        dart.handleMessageFromDart("planes", registrar.codec().encodeMessage(Arrays.asList(frame)),
                reply -> replies.add(registrar.codec().decodeMessage(reply)));
        assertEquals(Arrays.asList(Arrays.asList(plane)), replies.get(0));
        // An identifier this registrar never gave decodes to null, which the handler's cast rejects.
        ProxyRegistrar other = new ProxyRegistrar(app, null);
        other.instances.addInstance(99L, frame);
        ByteBuffer unknown = other.codec().encodeMessage(Arrays.asList(frame));
        // The NullPointerException comes out of handleMessageFromDart itself and is not turned
        // into an error reply.
        assertThrows(NullPointerException.class, () -> dart.handleMessageFromDart("planes", unknown, reply -> { }));

        // Kind 3 closes the frame and replies with null.
        assertEquals(Collections.singletonList(null), send(new CameraXCallHandler(null, 3), frame));
        assertTrue(closed[0]);
        // Kind 7 reads a Metric's value as a double, and kind 0 reads a Holder's value.
        assertEquals(Collections.singletonList(2.0), send(new CameraXCallHandler(null, 7), new Metric(2)));
        assertEquals(Collections.singletonList("v"), send(new CameraXCallHandler(null, 0), new Holder("v")));
    }

    @Test
    public void yuvPlanesBecomeNv21OrAnErrorWhenChromaIsNotInterleaved() {
        ByteBuffer y = ByteBuffer.wrap(new byte[] {10, 11, 12, 13, 14, 15, 16, 17});
        // V0 U0 V1 U1: the U plane starts one byte into the V plane.
        byte[] chroma = {1, 2, 3, 4};
        // Both slices share the chroma array, so U and V overlap the way interleaved chroma does.
        ByteBuffer v = ByteBuffer.wrap(chroma, 0, 3).slice();
        ByteBuffer u = ByteBuffer.wrap(chroma, 1, 3).slice();
        List<PlaneProxy> planes = Arrays.asList(() -> y, () -> u, () -> v);
        // Kind 4 with width 4 and height 2: 8 luma bytes followed by 4 chroma bytes in V, U order,
        // 12 bytes in all.
        byte[] nv21 = (byte[]) send(new CameraXCallHandler(null, 4), 4L, 2L, planes).get(0);
        assertArrayEquals(new byte[] {10, 11, 12, 13, 14, 15, 16, 17, 1, 2, 3, 4}, nv21);
        ByteBuffer planarU = ByteBuffer.wrap(new byte[] {2, 4});
        ByteBuffer planarV = ByteBuffer.wrap(new byte[] {1, 3});
        // Separate U and V arrays are not interleaved, so the same call answers
        // IllegalArgumentException.
        List<?> error = send(new CameraXCallHandler(null, 4), 4L, 2L, Arrays.asList(planes.get(0), (PlaneProxy) () -> planarU, (PlaneProxy) () -> planarV));
        assertEquals("IllegalArgumentException", error.get(0));
    }

    @Test
    public void repliesToSentMessagesReachTheOwnersCallback() {
        List<Object> outcomes = new ArrayList<>();
        // The first argument receives the outcome of each reply to a message sent to Dart.
        CameraXCallHandler handler = new CameraXCallHandler(outcomes::add, 0);
        // A three-entry list is an error and becomes a Failure carrying a CameraXError with the
        // message.
        handler.reply(Arrays.asList("code", "message", null));
        // A one-entry list is a success, while a null reply as a whole becomes a Failure.
        handler.reply(Collections.singletonList(null));
        handler.reply(null);
        assertEquals(3, outcomes.size());
        assertEquals("Failure(io.flutter.plugins.camerax.CameraXError: message)", outcomes.get(0).toString());
        assertTrue(outcomes.get(1).toString().startsWith("Success("));
        assertTrue(outcomes.get(2).toString().startsWith("Failure(io.flutter.plugins.camerax.CameraXError"));
    }
}
