package app.camera.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recording;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PluginHost host = new PluginHost(new ProxyRegistrar(app, null));

    private Object send(int kind, Object... args) {
        List<Object> replies = new ArrayList<>();
        new ChannelHandler(host, kind).onMessage(Arrays.asList(args), replies::add);
        return ((List<?>) replies.get(0)).get(0);
    }

    @Test
    public void audioIsLiveOnlyWhenRecordAudioIsGranted() {
        PendingRecording recording = new PendingRecording();
        assertSame(recording, send(0, recording, false));
        assertTrue(recording.audioEnabled);
        assertTrue(recording.muted);
        // The permission name is a hidden string, so it is "".
        shadowOf(app).grantPermissions("");
        send(0, recording, false);
        assertFalse(recording.muted);
        send(0, recording, true);
        assertTrue(recording.muted);
    }

    @Test
    public void persistentAndStartWithListener() {
        PendingRecording recording = new PendingRecording();
        send(1, recording);
        assertTrue(recording.persistent);
        Value listener = new Value(new CameraHolder(host.registrar));
        Recording started = (Recording) send(2, recording, listener);
        assertSame(recording, started.pending);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listener.events.size());
    }
}
