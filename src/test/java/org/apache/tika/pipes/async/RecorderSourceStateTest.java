/*
 * Tests how the recorder reacts when its video source changes state. Each test sets recorder
 * fields directly, delivers the change through change, then checks the same fields. The scheduler
 * supplies real ScheduledFutures set an hour ahead, so they are still pending when the reaction
 * should cancel them.
 */
package org.apache.tika.pipes.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Surface;
import android.graphics.SurfaceTexture;
import androidx.camera.video.VideoOutput;
import androidx.camera.video.g_2;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recorder's reaction to its video source's state (kind 14). */
@RunWith(RobolectricTestRunner.class)
public class RecorderSourceStateTest {
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private static void change(g_2 recorder, VideoOutput.SourceState state) {
        // The change runs synchronously on the test thread, so its effects can be asserted as soon
        // as change returns.
        new b_2(recorder, 14, state).run();
    }

    @Test
    public void inactiveSourceWithoutSurfaceDropsTheTimeoutAndResets() {
        g_2 recorder = new g_2();
        recorder.V = 3;
        recorder.sourceState = VideoOutput.SourceState.ACTIVE_STREAMING;
        g_2.SourceTimeout timeout = new g_2.SourceTimeout();
        ScheduledFuture<?> future = scheduler.schedule(() -> {}, 1, TimeUnit.HOURS);
        timeout.future = future;
        recorder.nonStreamingTimeout = timeout;
        // With no active surface, going INACTIVE cancels both the timeout object and its future,
        // clears the timeout field, leaves state at 3 and records the new source state.
        change(recorder, VideoOutput.SourceState.INACTIVE);
        assertTrue(timeout.cancelled);
        assertTrue(future.isCancelled());
        assertNull(recorder.nonStreamingTimeout);
        assertEquals(3, recorder.state);
        assertEquals(VideoOutput.SourceState.INACTIVE, recorder.sourceState);
    }

    @Test
    public void inactiveSourceWithSurfaceEndsTheRecordingWithSourceInactive() {
        g_2 recorder = new g_2();
        recorder.sourceState = VideoOutput.SourceState.ACTIVE_STREAMING;
        recorder.activeSurface = new Surface(new SurfaceTexture(0));
        recorder.activeRecording = new g_2.Recording();
        // With a surface in use, going INACTIVE marks a reset before the next start and finishes
        // the active recording with error code 4.
        change(recorder, VideoOutput.SourceState.INACTIVE);
        assertTrue(recorder.resetBeforeNextStart);
        assertTrue(recorder.activeRecording.finished);
        assertEquals(4, recorder.activeRecording.error);
    }

    @Test
    public void nonStreamingSourceCancelsItsTimeoutAndSameStateChangesNothing() {
        g_2 recorder = new g_2();
        recorder.sourceState = VideoOutput.SourceState.ACTIVE_STREAMING;
        ScheduledFuture<?> future = scheduler.schedule(() -> {}, 1, TimeUnit.HOURS);
        recorder.nonStreamingTimeoutFuture = future;
        // The first change to ACTIVE_NON_STREAMING cancels the pending future. Repeating the same
        // state afterwards leaves the recording set in between unfinished.
        change(recorder, VideoOutput.SourceState.ACTIVE_NON_STREAMING);
        assertTrue(future.isCancelled());
        recorder.activeRecording = new g_2.Recording();
        change(recorder, VideoOutput.SourceState.ACTIVE_NON_STREAMING);
        assertFalse(recorder.activeRecording.finished);
    }
}
