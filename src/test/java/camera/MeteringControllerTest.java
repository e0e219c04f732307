/*
 * Tests MeteringController's metering-region math and how its autofocus run ends. Region selection
 * maps normalized points onto a 4000 by 3000 sensor. A focus run ends on a locked AF state in a
 * capture result, on a timeout with a matching sequence, or on an auto-cancel. startFocus puts the
 * controller in the state a focus request leaves it in, registers a FocusResultListener on the
 * camera control, and returns the future its completer feeds. result then pushes built capture
 * results through the same control, where the listener sees them.
 */
package camera;

import static androidx.camera.camera2.internal.compat.FocusStartTest.point;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.TotalCaptureResultBuilder;

@RunWith(RobolectricTestRunner.class)
public class MeteringControllerTest {
    private static final Rect SENSOR = new Rect(0, 0, 4000, 3000);
    private MeteringController controller;

    @Before
    public void setUp() {
        // The characteristics carry the active array size that regions are scaled to and the AF
        // modes the focus listener is built from.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, SENSOR);
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {0, 1, 4});
        // Runnable::run makes the control run its callbacks synchronously on the test thread.
        controller = new MeteringController(new PermissionError(characteristics, Runnable::run),
                Executors.newSingleThreadScheduledExecutor());
    }

    private ListenableFuture<Object> startFocus() {
        ListenableFuture<Object> future = CallbackToFutureAdapter.getFuture(completer -> {
            controller.focusCompleter = completer;
            return "";
        });
        // Sequence 7 is the value a timeout task must carry to end this run.
        controller.isFocusing = true;
        controller.focusSequence = 7;
        // The update id from submitSessionUpdate goes to the listener, along with whether AF mode
        // 1 is among the supported modes.
        long update = controller.control.submitSessionUpdate();
        controller.focusListener = new FocusResultListener(controller, controller.control.supportedAfMode(1) == 1, update);
        controller.control.addCaptureCallback(controller.focusListener);
        return future;
    }

    private void result(int sequence, int afState) {
        controller.control.onCaptureResult(TotalCaptureResultBuilder.newBuilder().setSequenceId(sequence)
                .set(CaptureResult.CONTROL_AF_STATE, afState).build());
    }

    @Test
    public void regionsFromMeteringPoints() {
        // The crop is the CropRegionSource's sensor rectangle when that is the region source, and
        // null otherwise.
        Rect crop = controller.control.cropState.regionSource instanceof CropRegionSource
                ? ((CropRegionSource) controller.control.cropState.regionSource).sensorRect() : null;
        // Limit 2, sensor aspect 4:3. Each region is 0.1 of the sensor, 400 by 300. The centre
        // point maps to (2000, 1500), giving x 1800 to 2200 and y 1350 to 1650.
        List<MeteringRectangle> regions = controller.selectRegions(Arrays.asList(
                point(0.5f, 0.5f, 0.1f, null),
                point(0.5f, 0f, 0.1f, new Rational(16, 9)),
                point(1.5f, 0.5f, 0.1f, null),
                point(0f, 0f, 0.1f, null)), 2, new Rational(4, 3), crop, 1);
        // Only two regions come back, matching the limit of 2 passed above.
        assertEquals(2, regions.size());
        assertEquals(new Rect(1800, 1350, 2200, 1650), regions.get(0).getRect());
        assertEquals(MeteringRectangle.METERING_WEIGHT_MAX, regions.get(0).getMeteringWeight());
        // A 16:9 surface shows the middle 3/4 of the 4:3 sensor height: its top edge is at y = 375.
        assertEquals(new Rect(1800, 225, 2200, 525), regions.get(1).getRect());
        // A limit of 0 yields no regions at all.
        assertTrue(controller.selectRegions(Arrays.asList(point(0.5f, 0.5f, 0.1f, null)), 0, null, crop, 2).isEmpty());
    }

    @Test
    public void focusEndsOnLockedStateOfLaterResults() throws Exception {
        ListenableFuture<Object> future = startFocus();
        // Neither the lock reported under sequence 0 nor the scanning state completes the future.
        result(0, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
        result(1, CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN);
        assertFalse(future.isDone());
        // A lock without focus completes the future with false and marks focus as done.
        result(1, CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED);
        assertEquals(false, future.get());
        assertTrue(controller.isFocusDone);

        future = startFocus();
        // A fresh run completes with true on a focused lock.
        result(2, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
        assertEquals(true, future.get());
    }

    @Test
    public void timeoutEndsFocusUnsuccessfully() throws Exception {
        ListenableFuture<Object> future = startFocus();
        // Sequence 6 does not match focusSequence 7, so this timeout is ignored.
        new MeteringTimeoutTask(0, 6, controller).run();
        assertFalse(future.isDone());
        // The matching timeout ends the run with false, as an unsuccessful focus.
        new MeteringTimeoutTask(0, 7, controller).run();
        assertEquals(false, future.get());
        assertTrue(controller.isFocusDone);
    }

    @Test
    public void autoCancelFailsTheRequestAndClearsRegions() throws Exception {
        ListenableFuture<Object> future = startFocus();
        // A region is set first, so the test can see the auto-cancel clear it.
        controller.afRegions = new MeteringRectangle[] {new MeteringRectangle(SENSOR, 1000)};
        // First argument 1, where the timeout tests pass 0, takes the auto-cancel path: the
        // regions are emptied and the future fails instead of completing with false.
        new MeteringTimeoutTask(1, 7, controller).run();
        assertEquals(0, controller.afRegions.length);
        try {
            future.get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof CameraControl.OperationCanceledException);
        }
    }
}
