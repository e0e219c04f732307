/*
 * Tests small callback classes of the camera bridge: TaskCompleter's LiveData observe, remove and
 * value calls sent as channel-style messages, ConsumerDispatcher's rotation update to processor
 * outputs, and SurfaceCleanupCallback's counting of input surfaces on a FrameRecorder. The
 * LiveData starts out holding 7, so an observer that is added sees that value straight away.
 */
package app.camera.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;
import app.camera.core.RotationInfo;
import app.processing.ProcessorOutput;
import app.recording.FrameRecorder;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import recording.OutputPair;

@RunWith(RobolectricTestRunner.class)
public class CameraBridgeCallbacksTest {
    private final ProxyRegistrar registrar = new ProxyRegistrar(RuntimeEnvironment.getApplication(), null);
    private final CaptureController controller = new CaptureController(registrar);
    private final MutableLiveData<Object> live = new MutableLiveData<>(7);
    private final List<Object> replies = new ArrayList<>();

    private void send(int mode, Object... args) {
        new TaskCompleter(controller, mode).onMessage(Arrays.asList(args), replies::add);
    }

    @Test
    public void liveDataObserveRemoveAndValue() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // A dynamic proxy stands in for the plugin binding: getActivity returns the
        // ComponentActivity and every other method returns null. Observing needs this activity as
        // its lifecycle owner.
        registrar.callbacks.target = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ActivityPluginBinding.class}, (p, m, a) -> m.getName().equals("getActivity") ? activity : null);
        List<Object> seen = new ArrayList<>();
        // Mode 0 observes, and the stored 7 reaches the observer at once because the activity has
        // been set up.
        send(0, new ObservableHolder(live), (androidx.lifecycle.Observer<Object>) seen::add);
        assertEquals(Arrays.asList(7), seen);
        // Mode 2 reads the current value, so the replies so far are observe's null reply followed
        // by [7].
        send(2, new ObservableHolder(live));
        assertEquals(Arrays.asList(Arrays.asList((Object) null), Arrays.asList(7)), replies);
        // Mode 1 removes the observer, leaving the LiveData with none.
        send(1, new ObservableHolder(live));
        assertFalse(live.hasObservers());
    }

    @Test
    public void observeWithoutActivityAnswersAnError() {
        // With no binding target there is no activity, so observe replies with a three-entry error
        // list headed IllegalStateException and registers nothing.
        send(0, new ObservableHolder(live), (androidx.lifecycle.Observer<Object>) v -> {});
        assertEquals(3, ((List<?>) replies.get(0)).size());
        assertEquals("IllegalStateException", ((List<?>) replies.get(0)).get(0));
        assertFalse(live.hasObservers());
    }

    @Test
    public void rotationChangeReachesEachOutputWithItsOwnRotationAndMirroring() {
        Map<OutputPair.Config, ProcessorOutput> outputs = new HashMap<>();
        ProcessorOutput plain = new ProcessorOutput();
        ProcessorOutput mirrored = new ProcessorOutput();
        outputs.put(new OutputPair.Config(0, new Rect(), 0, false), plain);
        outputs.put(new OutputPair.Config(0, new Rect(), 0, true), mirrored);
        ProcessorOutput turned = new ProcessorOutput();
        outputs.put(new OutputPair.Config(0, new Rect(), 180, false), turned);
        // Device rotation 90 is applied to every output, and each config changes the result: the
        // plain config keeps 90, the mirrored one reports 270, and the one with 180 extra degrees
        // gives 90 + 180 = 270.
        new ConsumerDispatcher(outputs, 2).accept(new RotationInfo(90));
        assertEquals(90, plain.rotationDegrees);
        assertEquals(270, mirrored.rotationDegrees);
        assertEquals(270, turned.rotationDegrees);
        // targetRotation stays at -1, so only rotationDegrees is updated.
        assertEquals(-1, plain.targetRotation);
    }

    @Test
    public void lastInputSurfaceReleasedClosesAReleasedProcessor() {
        FrameRecorder processor = new FrameRecorder();
        // Two input surfaces and already marked released, so closing has to wait for the last
        // surface.
        processor.surfaceCount = 2;
        processor.released = true;
        SurfaceTexture texture = new SurfaceTexture(0);
        // The first release lowers the count to 1, and the processor stays open.
        new SurfaceCleanupCallback(processor, texture, new Surface(texture)).accept(null);
        assertEquals(1, processor.surfaceCount);
        assertFalse(processor.closed);
        SurfaceTexture texture2 = new SurfaceTexture(0);
        // The second release brings the count to 0, and because released is set the processor
        // closes.
        new SurfaceCleanupCallback(processor, texture2, new Surface(texture2)).accept(null);
        assertTrue(processor.closed);
    }
}
