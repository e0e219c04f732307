package app.camera.capture;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import actions.ActionHolder;

import androidx.camera.core.impl.CameraCaptureMetaData.AeState;
import androidx.camera.core.impl.CameraCaptureMetaData.AfState;
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState;
import androidx.camera.core.impl.CameraCaptureResult;

import app.session.ConfigProvider;

import imaging.CaptureResult3;
import imaging.ImageFrame;
import imaging.PlaneProxy;

import org.junit.Test;

public class ConvergedCaptureGateTest {
    static final class Frame implements ImageFrame {
        final CaptureResult3 info;
        boolean closed;

        Frame(AfState af, AeState ae, AwbState awb) {
            info = new ConfigProvider(new CameraCaptureResult() {
                public AfState getAfState() { return af; }
                public AeState getAeState() { return ae; }
                public AwbState getAwbState() { return awb; }
            });
        }

        public PlaneProxy[] getPlanes() { return new PlaneProxy[0]; }
        public CaptureResult3 getInfo() { return info; }
        public void close() { closed = true; }
    }

    @Test
    public void onlySettledFramesEnterAndTheOldestIsClosedWhenFull() {
        ConvergedCaptureGate gate = new ConvergedCaptureGate(2, new ActionHolder(0));
        Frame scanning = new Frame(AfState.SCANNING, AeState.CONVERGED, AwbState.CONVERGED);
        Frame aeSearching = new Frame(AfState.LOCKED_FOCUSED, AeState.SEARCHING, AwbState.CONVERGED);
        Frame a = new Frame(AfState.LOCKED_FOCUSED, AeState.CONVERGED, AwbState.CONVERGED);
        Frame b = new Frame(AfState.PASSIVE_FOCUSED, AeState.CONVERGED, AwbState.CONVERGED);
        Frame c = new Frame(AfState.LOCKED_FOCUSED, AeState.CONVERGED, AwbState.CONVERGED);
        for (Frame f : new Frame[] {scanning, aeSearching, a, b, c}) {
            gate.process(f);
        }
        assertTrue(scanning.closed);
        assertTrue(aeSearching.closed);
        assertTrue(a.closed);
        assertFalse(b.closed || c.closed);
        assertSame(b, gate.dequeue());
        assertSame(c, gate.dequeue());
        assertNull(gate.dequeue());
    }
}
