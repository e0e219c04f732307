/*
 * Tests that TaskCompletionSource completes its task only once. Whichever of setResult or
 * trySetException comes first wins. Later try calls return false, and later set calls throw.
 */
package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCompletionSourceTest {
    @Test
    public void aResultIsSetOnce() {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult("first");
        assertFalse(source.trySetResult("second"));
        assertFalse(source.trySetException(new IllegalStateException()));
        // The throwing setters fail after completion, while the try forms only return false;
        // either way the task keeps "first".
        assertThrows(RuntimeException.class, () -> source.setResult("third"));
        assertThrows(RuntimeException.class, () -> source.setException(new IllegalStateException()));
        assertEquals("first", source.task.getResult());
    }

    @Test
    public void trySetExceptionFailsTheTaskAndRunsItsFailureListeners() {
        TaskCompletionSource source = new TaskCompletionSource();
        List<Exception> failures = new ArrayList<>();
        // The listener is added before the failure, so the test checks that trySetException itself
        // runs it. The list is checked without idling a looper, so mainExecutor delivers the call
        // inline here.
        source.task.addOnFailureListener(TaskExecutors.mainExecutor, failures::add);
        IllegalStateException error = new IllegalStateException("boom");
        assertTrue(source.trySetException(error));
        assertFalse(source.trySetResult("late"));
        assertFalse(source.task.isSuccessful());
        assertSame(error, source.task.getException());
        assertEquals(List.of(error), failures);
    }
}
