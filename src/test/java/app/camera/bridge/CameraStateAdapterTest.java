package app.camera.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.camera.core.StateSnapshot;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraStateAdapterTest {
    private final List<Object> sent = new ArrayList<>();
    private ProxyRegistrar registrar;
    private final BinaryMessenger messenger = new BinaryMessenger() {
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            message.rewind();
            sent.add(registrar.codec().decodeMessage(message));
        }

        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        }
    };

    @Test
    public void stateChangesAreSentToDartOnTheMainThreadUnlessCallsAreDisabled() {
        registrar = new ProxyRegistrar(RuntimeEnvironment.getApplication(), messenger);
        CameraStateAdapter adapter = new CameraStateAdapter(new CameraHostApi(registrar));
        StateSnapshot open = new StateSnapshot("OPEN");
        adapter.onChanged(open);
        assertEquals(0, sent.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Arrays.asList(adapter, open)), sent);
        registrar.callsDisabled = true;
        adapter.onChanged(new StateSnapshot("CLOSED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
    }
}
