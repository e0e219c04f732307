/*
 * Tests starting focus and metering by running g_2 with kind 25 against a MeteringController. The
 * controller is built on faked camera characteristics: a 4000x3000 active array, AF modes 0, 1 and
 * 4, and at most one AF region. The executor records every delayed task it schedules, so a test
 * can fire the focus timeout or the auto-cancel by hand instead of waiting. Each start wraps the
 * run in a CallbackToFutureAdapter future. A test then ends focus by feeding a capture result, by
 * running a recorded task, or by starting again.
 */
package androidx.camera.camera2.internal.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.util.Rational;
import androidx.camera.core.CameraControl;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import camera.MeteringController;
import camera.PermissionError;
import com.google.common.util.concurrent.ListenableFuture;
import core.MeteringAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.TotalCaptureResultBuilder;

/** Focus and metering started through the camera runnable g_2 (kind 25). */
@RunWith(RobolectricTestRunner.class)
public class FocusStartTest {
    private MeteringController controller;
    private final List<Runnable> scheduled = new ArrayList<>();

    @Before
    public void setUp() {
        // Robolectric's shadow supplies the characteristics the controller reads, and the limit of
        // one AF region means one point yields one region.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {0, 1, 4});
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1);
        // The overridden schedule still schedules for real, but it also keeps each command so a
        // test can run it early. PermissionError receives an inline executor.
        controller = new MeteringController(new PermissionError(characteristics, Runnable::run),
                new ScheduledThreadPoolExecutor(1) {
                    @Override
                    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
                        scheduled.add(command);
                        return super.schedule(command, delay, unit);
                    }
                });
        // The camera starts out active, and inactiveCameraOrNoUsablePointFails clears this flag to
        // check the refused path.
        controller.isActive = true;
    }

    private ListenableFuture<Object> start(List<MeteringPoint> afPoints) {
        return start(afPoints, 0L);
    }

    /**
     * With 0, as the one-argument start passes, only the focus timeout is recorded. A positive
     * value such as 3000 also records an auto-cancel task, as the counts in the second test show.
     */
    private ListenableFuture<Object> start(List<MeteringPoint> afPoints, long autoCancelMillis) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            // The run happens inside the adapter's attach callback, so the completer exists before
            // g_2 uses it. The returned string only labels the future.
            new g_2(controller, 25, completer, new MeteringAction(afPoints, Collections.emptyList(), Collections.emptyList(), autoCancelMillis)).run();
            return "";
        });
    }

    /**
     * Returns the cause that a failed future carries, and fail() turns an unexpected success into
     * a test failure.
     */
    private static Throwable failure(ListenableFuture<Object> future) throws InterruptedException {
        try {
            future.get();
            fail();
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void focusStartsWithRegionsAndEndsWhenLocked() throws Exception {
        ListenableFuture<Object> future = start(Collections.singletonList(point(0.5f, 0.5f, 0.1f, null)));
        assertEquals(1, controller.afRegions.length);
        assertTrue(controller.isFocusing);
        long delay = controller.timeoutFuture.getDelay(TimeUnit.MILLISECONDS);
        // The recorded timeout is due in more than 4000 and at most 5000 ms, which leaves slack
        // for time already elapsed.
        assertTrue(delay > 4000 && delay <= 5000);
        // A result reporting the FOCUSED_LOCKED AF state completes the pending future with true.
        controller.control.onCaptureResult(TotalCaptureResultBuilder.newBuilder().setSequenceId(1)
                .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED).build());
        assertEquals(true, future.get());
    }

    @Test
    public void theScheduledTimeoutAndAutoCancelEndTheirRequest() throws Exception {
        List<MeteringPoint> centre = Collections.singletonList(point(0.5f, 0.5f, 0.1f, null));
        ListenableFuture<Object> timedOut = start(centre);
        assertEquals(1, scheduled.size());
        // Running the recorded timeout early ends focus without a lock, so the future gets false
        // and focus is marked done.
        scheduled.get(0).run();
        assertEquals(false, timedOut.get());
        assertTrue(controller.isFocusDone);

        ListenableFuture<Object> autoCancelled = start(centre, 3000L);
        // The second request records two more tasks. Running the stale first timeout again leaves
        // the new request pending. The task at index 2 cancels the request and clears the AF
        // regions.
        assertEquals(3, scheduled.size());
        scheduled.get(0).run();
        assertFalse(autoCancelled.isDone());
        scheduled.get(2).run();
        assertTrue(failure(autoCancelled) instanceof CameraControl.OperationCanceledException);
        assertEquals(0, controller.afRegions.length);
    }

    @Test
    public void aNewRequestCancelsThePreviousOne() throws Exception {
        ListenableFuture<Object> first = start(Collections.singletonList(point(0.5f, 0.5f, 0.1f, null)));
        // Starting a new request before the first one completes cancels the first future.
        start(Collections.singletonList(point(0.2f, 0.2f, 0.1f, null)));
        assertTrue(failure(first) instanceof CameraControl.OperationCanceledException);
    }

    @Test
    public void inactiveCameraOrNoUsablePointFails() throws Exception {
        // A point at (2, 2) is not usable, so the start fails with IllegalArgumentException before
        // any focusing.
        assertTrue(failure(start(Collections.singletonList(point(2f, 2f, 0.1f, null)))) instanceof IllegalArgumentException);
        controller.isActive = false;
        ListenableFuture<Object> future = start(Collections.singletonList(point(0.5f, 0.5f, 0.1f, null)));
        // With the camera inactive the request is cancelled, and focusing is never set.
        assertTrue(failure(future) instanceof CameraControl.OperationCanceledException);
        assertFalse(controller.isFocusing);
    }

    // A metering point at (x, y) of a surface with the given aspect ratio, made by the served factory.
    public static MeteringPoint point(float x, float y, float size, Rational ratio) {
        // convertPoint passes coordinates through unchanged, so x and y reach the controller
        // exactly as given.
        return new MeteringPointFactory(ratio) {
            @Override
            protected PointF convertPoint(float px, float py) {
                return new PointF(px, py);
            }
        }.createPoint(x, y, size);
    }
}
