/*
 * Tests CaptureController against a fake Dart side (SentMessages) that answers every call with a
 * three-entry error reply. The tests cover announcing new instances to Dart, turning
 * capture-option maps and metering modes into native values, unbinding use cases through a
 * provider holder, and cancelling a pending capture. Errors coming back from Dart are not thrown
 * to the caller but logged under the CameraX tag. All controllers built in one test share the
 * registrar, so its instance ids and callsDisabled flag apply to each of them.
 */
package app.camera.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.b_2;
import androidx.camera.core.Preview;

import camera.UseCaseList;
import capture.CaptureSettings;
import capture.CaptureTarget;
import capture.PendingCapture;
import captureoptions.ReferenceCounter;

import io.flutter.plugins.camerax.CameraXError;
import io.flutter.plugins.camerax.MeteringMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import provider.ProviderHolder;
import state.StateRegistry;

@RunWith(RobolectricTestRunner.class)
public class CaptureControllerTest {
    // Dart answers every call with an error.
    private final SentMessages dart = new SentMessages(Arrays.asList("bad-id", "unknown", null));
    private final List<Object> sent = dart.sent;
    private final ProxyRegistrar registrar = dart.registrar;

    @Test
    public void newInstancesAreAnnouncedOnceAndNotWhileCallsAreDisabled() {
        CaptureController controller = new CaptureController(registrar);
        CaptureTarget target = new CaptureTarget();
        // The target is new to the registrar, so it is first announced with a message holding only
        // its new id; Dart's error reply is logged with the code bad-id.
        controller.sendCaptureRequest(target, new SwitchFunction(3));
        assertEquals(Collections.singletonList(Collections.singletonList(registrar.instances.identifierOf(target))), sent);
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("CameraX").get(0);
        assertEquals("bad-id", ((CameraXError) logged.throwable).code);

        // Sending the same target again does not announce it a second time, and with calls
        // disabled a new object is not announced either, so one message and one log entry remain.
        controller.sendCaptureRequest(target, new SwitchFunction(3));
        registrar.callsDisabled = true;
        controller.sendSessionRequest(new CaptureSettings(), new SwitchFunction(3));
        assertEquals(1, sent.size());
        assertEquals(1, ShadowLog.getLogsForTag("CameraX").size());
    }

    @Test
    public void captureOptionsKeepNonNullValuesAndMeteringModesMapToFlags() {
        Map<Object, Object> map = new HashMap<>();
        map.put(CaptureRequest.CONTROL_AE_LOCK, true);
        map.put(CaptureRequest.CONTROL_AF_MODE, null);
        // The entry whose value is null is dropped, leaving only the AE lock option, set to true.
        ReferenceCounter options = CaptureController.toCaptureOptions(map);
        assertEquals(true, options.config.retrieveOption(ReferenceCounter.createOption(CaptureRequest.CONTROL_AE_LOCK), null));
        assertEquals(1, options.config.listOptions().size());
        // AF, AE and AWB map to the separate bits 1, 2 and 4.
        assertEquals(1, CaptureController.meteringModeValue(MeteringMode.AF));
        assertEquals(2, CaptureController.meteringModeValue(MeteringMode.AE));
        assertEquals(4, CaptureController.meteringModeValue(MeteringMode.AWB));
    }

    @Test
    public void useCasesAreUnboundOnTheMainThreadOnlyAndNotInConcurrentMode() throws Exception {
        AtomicReference<UseCaseList> unbound = new AtomicReference<>();
        HashSet<Object> cameras = new HashSet<>();
        b_2 cameraX = new b_2();
        cameraX.cameraCoordinator = new b_2.Coordinator(new StateRegistry());
        // The binder lambda records the list it is given to unbind.
        ProviderHolder holder = new ProviderHolder(new ProviderHolder.Delegate(cameraX,
                (provider.UseCaseBinder) (list, set) -> unbound.set(list), cameras));
        Preview preview = new Preview.Builder().build();
        // On the test's main thread, with the coordinator's default mode, the preview is passed to
        // the unbinder.
        CaptureController.submitCaptureRequests(holder, Collections.singletonList(preview));
        assertEquals(Collections.singletonList(preview), unbound.get().useCases);

        // Coordinator mode 2 is refused with UnsupportedOperationException.
        cameraX.cameraCoordinator.modeProvider.mode = 2;
        assertThrows(UnsupportedOperationException.class, () -> CaptureController.submitCaptureRequests(holder, Collections.singletonList(preview)));
        // With no coordinator, even an empty list fails with IllegalStateException.
        cameraX.cameraCoordinator = null;
        assertThrows(IllegalStateException.class, () -> CaptureController.submitCaptureRequests(holder, Collections.emptyList()));
        holder.delegate.e_2 = null;
        // A call from a non-main thread fails with IllegalStateException; the thread stores what
        // it caught so the check can run after join.
        AtomicReference<Throwable> offMain = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                CaptureController.submitCaptureRequests(holder, Collections.emptyList());
            } catch (Throwable t) {
                offMain.set(t);
            }
        });
        thread.start();
        thread.join();
        assertTrue(offMain.get() instanceof IllegalStateException);
    }

    @Test
    public void cancellingACaptureEndsItsCallbackAndTimeoutAndResetsTheSweep() {
        // The interval is set to 10 first so that the reset to 3000 below can be seen.
        registrar.timer.intervalMillis = 10;
        PendingCapture capture = new PendingCapture();
        List<Object> told = new ArrayList<>();
        capture.captureCallback = (result, error) -> told.add(Arrays.asList(result, error));
        FutureTask<Object> timeout = new FutureTask<>(() -> null);
        capture.timeout = timeout;
        capture.captureToken = new Object();
        // Cancelling calls the callback with (null, null), cancels the timeout future, clears the
        // token and the timeout, sets the timer interval to 3000 ms and leaves its task posted on
        // the handler.
        new CaptureController(registrar).cancelCapture(capture);
        assertEquals(Collections.singletonList(Arrays.asList(null, null)), told);
        assertTrue(timeout.isCancelled());
        assertNull(capture.captureToken);
        assertNull(capture.timeout);
        assertEquals(3000, registrar.timer.intervalMillis);
        assertTrue(registrar.timer.handler.hasCallbacks(registrar.timer.pendingTask));
    }
}
