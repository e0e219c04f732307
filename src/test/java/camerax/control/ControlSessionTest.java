/*
 * Tests ControlSession.applyConfig, which merges a config's options into its pending builder and
 * returns a future for the request. Before the session is started, a request stays pending, and a
 * newer request fails it with OperationCanceledException. Once started, applyConfig submits
 * through the PermissionError control, which raises sessionUpdateId, and completes the future.
 * Both objects get direct executors, so all work settles on the test thread.
 */
package camerax.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import app.tasks3.ListenableFuture;
import camera.PermissionError;
import java.util.concurrent.ExecutionException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** Capture-request option control: applyConfig merges options; a newer request cancels the pending one. */
@RunWith(RobolectricTestRunner.class)
public class ControlSessionTest {
    /**
     * An option keyed by the capture-request key CONTROL_AE_LOCK; apply stores a Boolean under it.
     */
    private static final Config.Option<Object> AE_LOCK = Config.Option.create("camera2.captureRequest.option", Object.class, CaptureRequest.CONTROL_AE_LOCK);
    private ControlSession session;
    private PermissionError control;

    @Before
    public void setUp() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        control = new PermissionError(characteristics, Runnable::run);
        session = new ControlSession(control, new androidx.camera.core.impl.utils.executor.b_2(Runnable::run));
    }

    private ListenableFuture apply(boolean lock) {
        MutableOptionsBundle bundle = MutableOptionsBundle.create();
        bundle.insertOption(AE_LOCK, lock);
        return session.applyConfig(new ConfigWrapper(bundle));
    }

    @Test
    public void aNewerRequestCancelsThePendingOne() throws Exception {
        ListenableFuture first = apply(true);
        assertFalse(first.isDone());
        ListenableFuture second = apply(false);
        try {
            first.get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof CameraControl.OperationCanceledException);
        }
        // The second request also stays pending, because the session has not been started.
        assertFalse(second.isDone());
        // Merging replaced the first request's true with the second request's false.
        assertEquals(false, session.optionsBuilder.mutableConfig.retrieveOption(AE_LOCK));
    }

    @Test
    public void aStartedSessionSubmitsTheOptionsAndCompletes() throws Exception {
        // Marking the session started makes applyConfig submit the options instead of leaving them
        // pending.
        session.started = true;
        long before = control.sessionUpdateId;
        ListenableFuture future = apply(true);
        assertNull(future.get());
        // Exactly one session update is submitted for the request, and no cancel is left pending.
        assertEquals(before + 1, control.sessionUpdateId);
        assertFalse(session.cancelPending);
    }
}
