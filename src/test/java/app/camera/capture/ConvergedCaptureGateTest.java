/*
 * ConvergedCaptureGate is tested here with a first argument of 2. Frames whose capture result
 * shows AF still scanning or AE searching are closed instead of queued. Once two settled frames
 * are held, a new one closes the oldest. Frame wraps a Robolectric TotalCaptureResult with chosen
 * AF, AE and AWB states, exposes no planes, and records close so the test can see which frames
 * were dropped.
 */
package app.camera.capture;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import actions.ActionHolder;

import android.hardware.camera2.CaptureResult;

import androidx.camera.camera2.internal.Camera2CameraCaptureResult;

import app.session.ConfigProvider;

import imaging.CaptureResult3;
import imaging.ImageFrame;
import imaging.PlaneProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.TotalCaptureResultBuilder;

@RunWith(RobolectricTestRunner.class)
public class ConvergedCaptureGateTest {
    /**
     * A minimal ImageFrame; only getInfo and close matter to the gate here.
     */
    static final class Frame implements ImageFrame {
        final CaptureResult3 info;
        boolean closed;

        Frame(int af, int ae, int awb) {
            // The states pass through Camera2CameraCaptureResult and ConfigProvider so the gate
            // reads them through the CaptureResult3 interface.
            info = new ConfigProvider(new Camera2CameraCaptureResult(TotalCaptureResultBuilder.newBuilder()
                    .set(CaptureResult.CONTROL_AF_STATE, af).set(CaptureResult.CONTROL_AE_STATE, ae)
                    .set(CaptureResult.CONTROL_AWB_STATE, awb).build()));
        }

        public PlaneProxy[] getPlanes() { return new PlaneProxy[0]; }
        public CaptureResult3 getInfo() { return info; }
        public void close() { closed = true; }
    }

    @Test
    public void onlySettledFramesEnterAndTheOldestIsClosedWhenFull() {
        ConvergedCaptureGate gate = new ConvergedCaptureGate(2, new ActionHolder(0));
        Frame scanning = new Frame(CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN, CaptureResult.CONTROL_AE_STATE_CONVERGED, CaptureResult.CONTROL_AWB_STATE_CONVERGED);
        Frame aeSearching = new Frame(CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED, CaptureResult.CONTROL_AE_STATE_SEARCHING, CaptureResult.CONTROL_AWB_STATE_CONVERGED);
        Frame a = new Frame(CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED, CaptureResult.CONTROL_AE_STATE_CONVERGED, CaptureResult.CONTROL_AWB_STATE_CONVERGED);
        // PASSIVE_FOCUSED is accepted like FOCUSED_LOCKED, so b counts as settled.
        Frame b = new Frame(CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED, CaptureResult.CONTROL_AE_STATE_CONVERGED, CaptureResult.CONTROL_AWB_STATE_CONVERGED);
        Frame c = new Frame(CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED, CaptureResult.CONTROL_AE_STATE_CONVERGED, CaptureResult.CONTROL_AWB_STATE_CONVERGED);
        // Order matters: a, b and c arrive in turn, so with two slots the arrival of c evicts a.
        for (Frame f : new Frame[] {scanning, aeSearching, a, b, c}) {
            gate.process(f);
        }
        assertTrue(scanning.closed);
        assertTrue(aeSearching.closed);
        assertTrue(a.closed);
        assertFalse(b.closed || c.closed);
        // Dequeue returns the oldest frame first, then null once the queue is empty.
        assertSame(b, gate.dequeue());
        assertSame(c, gate.dequeue());
        assertNull(gate.dequeue());
    }
}
