/*
 * The tests check how OrientationManager turns display rotation and configuration orientation into
 * Flutter DeviceOrientation values, and how RotationListener forwards changes to Dart. A
 * hand-written BinaryMessenger decodes each outgoing message with the registrar's codec into sent,
 * so assertions compare plain lists. The context comes from the default display so its rotation
 * can be set through the shadow.
 */
package app.camera.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Surface;

import io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation;
import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class OrientationManagerTest {
    private static final int PORT = Configuration.ORIENTATION_PORTRAIT;
    private static final int LAND = Configuration.ORIENTATION_LANDSCAPE;
    private final List<Object> sent = new ArrayList<>();
    private final List<BinaryMessenger.BinaryReply> replies = new ArrayList<>();
    /**
     * The messenger records decoded messages and their callbacks but never answers;
     * setMessageHandler does nothing because nothing is received.
     */
    private final BinaryMessenger messenger = new BinaryMessenger() {
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            // Rewinding sets the position to 0 so the codec decodes the message from its start.
            message.rewind();
            // registrar is declared below, but it is only read when send runs, after the test
            // instance is fully built.
            sent.add(registrar.codec().decodeMessage(message));
            replies.add(callback);
        }

        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        }
    };
    /**
     * A display context is needed so getDisplay returns a display whose rotation the shadow can
     * change.
     */
    private final Context activity = RuntimeEnvironment.getApplication().createDisplayContext(
            ShadowDisplay.getDefaultDisplay());
    private final ProxyRegistrar registrar = new ProxyRegistrar(activity, messenger);
    private final OrientationManager manager = new OrientationManager(new CameraHolder(registrar));

    /**
     * The configuration object is changed in place on the same context the registrar holds, and
     * then the manager is asked for the orientation it derives.
     */
    private DeviceOrientation at(int orientation, int rotation) {
        activity.getResources().getConfiguration().orientation = orientation;
        shadowOf(activity.getDisplay()).setRotation(rotation);
        return manager.currentOrientation();
    }

    @Test
    public void orientationFromRotationAndConfiguration() {
        assertEquals(DeviceOrientation.PORTRAIT_UP, at(PORT, Surface.ROTATION_0));
        assertEquals(DeviceOrientation.PORTRAIT_DOWN, at(PORT, Surface.ROTATION_180));
        assertEquals(DeviceOrientation.LANDSCAPE_LEFT, at(LAND, Surface.ROTATION_90));
        assertEquals(DeviceOrientation.LANDSCAPE_RIGHT, at(LAND, Surface.ROTATION_270));
    }

    @Test
    public void changesAreSentToDartOnce() {
        RotationListener listener = new RotationListener(manager, activity);
        at(LAND, Surface.ROTATION_90);
        // Two sensor readings, 90 then 95, both map to the same landscape orientation, so only one
        // message should go out.
        listener.onOrientationChanged(90);
        listener.onOrientationChanged(95);
        // The message is posted to the main looper, so the looper must be idled before sent is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Each message is a list of the manager instance followed by the orientation name as a
        // string.
        assertEquals(Arrays.asList(Arrays.asList(manager, "LANDSCAPE_LEFT")), sent);
        // With calls disabled on the registrar, a real change to portrait produces no further
        // message.
        registrar.callsDisabled = true;
        at(PORT, Surface.ROTATION_0);
        listener.onOrientationChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
    }
}
