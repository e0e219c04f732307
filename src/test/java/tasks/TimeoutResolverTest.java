/*
 * Checks that TimeoutResolver passes on the input future's value or failure when it comes in time,
 * and completes with null when the scheduled timeout fires first; once completed, it ignores a
 * late value.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.android.gms.internal.mlkit_vision_barcode.bc_2;

import concurrent.CallbackWrapper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class TimeoutResolverTest {
    /**
     * Fires the timeout, and is shut down after each test so that no pending timer outlives it.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final ResolvableFuture<Object> input = ResolvableFuture.create();

    @After
    public void tearDown() {
        scheduler.shutdownNow();
    }

    private CallbackWrapper withTimeout(long millis) {
        return bc_2.a(new TimeoutResolver(new CallbackWrapper(input), scheduler, millis, 1));
    }

    @Test
    public void passesOnTheInputValueBeforeTheTimeout() throws Exception {
        // The ten-second timeout leaves plenty of room for the value, which is already set, to
        // win.
        CallbackWrapper out = withTimeout(10_000);
        input.set("done");
        assertEquals("done", out.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void completesWithNullWhenTheInputIsLate() throws Exception {
        // The 20 ms timeout fires well inside the two-second wait, so the output is complete with
        // null.
        CallbackWrapper out = withTimeout(20);
        assertNull(out.get(2, TimeUnit.SECONDS));
        input.set("late");
        // The value that arrives after the timeout leaves the output's null in place.
        assertNull(out.get());
    }

    @Test
    public void passesOnTheInputFailure() throws Exception {
        CallbackWrapper out = withTimeout(10_000);
        input.setException(new IllegalStateException("boom"));
        try {
            out.get(1, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException e) {
            // The failure reaches the caller as the cause, with its type unchanged.
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
    }
}
