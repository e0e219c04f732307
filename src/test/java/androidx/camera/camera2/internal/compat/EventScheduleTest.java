/*
 * Tests that running g_2 with an EventScheduler tells the error callback how each event went. A
 * delivery context whose backend name has no backend gets an IllegalArgumentException. A known
 * backend gets null, and its event becomes one scheduled job.
 */
package androidx.camera.camera2.internal.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import format.FormattingBackend;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scheduling.EventScheduler;
import sync.SyncGuard;
import transport.DeliveryContext;
import transport.Event;
import work.JobScheduling;

/** Scheduling a transport event through the runnable g_2 (kind 13): the callback learns the outcome. */
@RunWith(RobolectricTestRunner.class)
public class EventScheduleTest {
    @Test
    public void callbackLearnsOfAMissingBackendOrTheScheduledEvent() {
        FormattingBackend backend = event -> event;
        JobScheduling scheduling = new JobScheduling(null, null, null);
        // The backend lookup answers only the name "cct", and the executor runs tasks inline, so
        // each run() has finished before the next line.
        EventScheduler scheduler = new EventScheduler(Runnable::run, name -> "cct".equals(name) ? backend : null, scheduling, (context, event) -> { }, new SyncGuard());
        List<Exception> told = new ArrayList<>();
        // "none" finds no backend, so this run must report an error rather than schedule anything.
        new g_2(scheduler, new DeliveryContext("none"), error -> { told.add(error); return Unit.INSTANCE; }, new Event("e", null)).run();
        new g_2(scheduler, new DeliveryContext("cct"), error -> { told.add(error); return Unit.INSTANCE; }, new Event("e", null)).run();
        assertEquals(2, told.size());
        assertTrue(told.get(0) instanceof IllegalArgumentException);
        assertNull(told.get(1));
        // Only the second event, the one sent through "cct", reached the job scheduler.
        assertEquals(1, scheduling.scheduled.size());
    }
}
