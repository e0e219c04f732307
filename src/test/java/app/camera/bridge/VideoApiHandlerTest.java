/*
 * The tests drive VideoApiHandler kinds against a CameraHolder with no messenger and capture each
 * reply list synchronously. Kind 0 creates an instance under a given identifier, kind 1 reads its
 * output back, and kind 2 sets its target rotation. A failure comes back as a three-element error
 * list.
 */
package app.camera.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.camera.video.i_2;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.VideoOptions;

@RunWith(RobolectricTestRunner.class)
public class VideoApiHandlerTest {
    private final CameraHolder api = new CameraHolder(new ProxyRegistrar(RuntimeEnvironment.getApplication(), null));

    private List<?> send(int kind, Object... args) {
        List<Object> replies = new ArrayList<>();
        new VideoApiHandler(api, kind).onMessage(Arrays.asList(args), replies::add);
        return (List<?>) replies.get(0);
    }

    @Test
    public void createsCaptureReadsOutputAndRotates() {
        VideoOptions recorder = new VideoOptions() {};
        // A successful create replies with a list holding one null.
        assertEquals(Arrays.asList((Object) null), send(0, 3L, recorder));
        // The created object is looked up in the plugin's instance manager under identifier 3.
        i_2 capture = (i_2) api.plugin.instances.getInstance(3L);
        assertSame(recorder, send(1, capture).get(0));
        send(2, capture, 1L);
        // The same rotation sent twice counts one transform update, so repeating the current value
        // changes nothing.
        send(2, capture, 1L);
        assertEquals(1, capture.targetRotation);
        assertEquals(1, capture.transformUpdates);
    }

    @Test
    public void missingOutputIsAnErrorList() {
        // Built from an empty options bundle, this capture has no output set.
        i_2 capture = new i_2(new videoconfig.ConfigWrapper(androidx.camera.core.impl.MutableOptionsBundle.create()));
        List<?> reply = send(1, capture);
        assertEquals(3, reply.size());
        // The error list's first element is the exception's simple class name.
        assertEquals("IllegalArgumentException", reply.get(0));
    }
}
