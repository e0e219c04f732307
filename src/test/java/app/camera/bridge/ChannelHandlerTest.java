/*
 * In these Robolectric tests, ChannelHandler is built directly, one handler per message kind,
 * given an argument list, and asked for the single reply it hands to its callback. Kind 0 sets
 * audio on a PendingRecording, kind 1 marks it persistent and kind 2 starts it with a listener. A
 * success reply is a list whose value sits at index 0; a failure reply is a three-element error
 * list. Every handler shares one PluginHost whose ProxyRegistrar has no messenger, so only replies
 * are observed.
 */
package app.camera.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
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

    /**
     * A fresh handler is made per call, and the whole reply envelope is returned; get(0) throws if
     * the handler did not answer synchronously.
     */
    private Object replies(int kind, Object... args) {
        List<Object> replies = new ArrayList<>();
        new ChannelHandler(host, kind).onMessage(Arrays.asList(args), replies::add);
        return replies.get(0);
    }

    /**
     * Unwraps a success reply; on an error list this would return the error's first field instead.
     */
    private Object send(int kind, Object... args) {
        return ((List<?>) replies(kind, args)).get(0);
    }

    /**
     * Each test gets its own Recorder and a recording aimed at v.mp4 in the app cache directory.
     */
    private PendingRecording pending() {
        return new PendingRecording(app, new Recorder.Builder().build(), new FileOutputOptions.Builder(new File(app.getCacheDir(), "v.mp4")).build());
    }

    @Test
    public void audioIsLiveOnlyWhenRecordAudioIsGranted() {
        PendingRecording recording = pending();
        // Without RECORD_AUDIO the served recording refuses audio: the reply is an error.
        assertEquals(3, ((List<?>) replies(0, recording, false)).size());
        // Granting the permission on the shadow application is what lets the same call succeed and
        // return the recording it was given.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertSame(recording, send(0, recording, false));
        assertTrue(recording.isAudioEnabled());
        // With only RECORD_AUDIO granted, audio starts muted even though the flag passed was
        // false.
        assertTrue(recording.isAudioInitialMuted());
        // The permission name is a hidden string, so it is "".
        shadowOf(app).grantPermissions("");
        // Once the second permission is granted too, the boolean argument decides the initial
        // mute: false leaves audio unmuted and true mutes it.
        send(0, recording, false);
        assertFalse(recording.isAudioInitialMuted());
        send(0, recording, true);
        assertTrue(recording.isAudioInitialMuted());
    }

    @Test
    public void persistentAndStartWithListener() {
        PendingRecording recording = pending();
        send(1, recording);
        assertTrue(recording.isPersistent());
        // The listener is a Value wrapping a CameraHolder on the same registrar the host uses.
        Value listener = new Value(new CameraHolder(host.registrar));
        // Kind 2 answers with the started Recording, and the persistent flag set by kind 1 carries
        // over to it.
        Recording started = (Recording) send(2, recording, listener);
        // No camera streams here, so the recording stays pending and reports no event.
        assertTrue(started.isPersistent());
        // Closing releases the started recording so it does not outlive the test.
        started.close();
    }
}
