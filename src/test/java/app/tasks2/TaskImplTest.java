/*
 * Tests TaskImpl, which completes once with a result, an exception or cancellation, and runs its
 * listeners and continuations on executors. Despite its name, the field direct holds
 * TaskExecutors.mainExecutor, which runs callbacks inline. The field main holds
 * backgroundExecutor, whose callbacks run only after the main looper is idled and then see the
 * main looper as current. The continuation tests cover mapping a result, waiting on a returned
 * task, a thrown exception, a null task and a cancelled source.
 */
package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskImplTest {
    private final Executor direct = TaskExecutors.mainExecutor;
    private final Executor main = TaskExecutors.backgroundExecutor;
    private final List<Object> log = new ArrayList<>();

    @Test
    public void listenersRunOnceEachInOrderOnTheirExecutor() {
        TaskImpl task = new TaskImpl();
        task.addOnSuccessListener(direct, v -> log.add("a" + v));
        // This listener is absent from the first check and appears only after the main looper
        // idles, ending in "true" because it runs on the main looper.
        task.addOnSuccessListener(main, v -> log.add("main" + v + (Looper.myLooper() == Looper.getMainLooper())));
        task.addOnCompleteListener(direct, t -> log.add("c" + t.isSuccessful()));
        // This failure listener never runs, because the task succeeds.
        task.addOnFailureListener(direct, e -> log.add("f"));
        task.setResult(1);
        assertEquals(Arrays.asList("a1", "ctrue"), log);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a1", "ctrue", "main1true"), log);
        // A listener added after completion does not run by itself. notifyListeners delivers it,
        // and the earlier listeners do not run a second time.
        task.addOnSuccessListener(direct, v -> log.add("late" + v));
        task.notifyListeners();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a1", "ctrue", "main1true", "late1"), log);
    }

    @Test
    public void completesOnlyOnce() {
        TaskImpl task = new TaskImpl();
        assertFalse(task.isComplete());
        assertTrue(task.trySetResult("first"));
        assertFalse(task.trySetResult("second"));
        assertThrows(IllegalStateException.class, () -> task.setResult("third"));
        assertThrows(IllegalStateException.class, () -> task.setException(new Exception()));
        // Cancelling after a result changes nothing: the task stays successful with "first" and no
        // exception.
        task.cancel();
        assertTrue(task.isSuccessful());
        assertEquals("first", task.getResult());
        assertNull(task.getException());
    }

    @Test
    public void failurePassesThroughContinuations() {
        TaskImpl source = new TaskImpl();
        TaskImpl mapped = source.continueWith(direct, t -> t.getResult() + "x");
        TaskImpl chained = mapped.onSuccessTask(direct, v -> {
            log.add("never");
            return null;
        });
        chained.addOnSuccessListener(direct, v -> log.add("success"));
        chained.addOnFailureListener(direct, log::add);
        Exception failure = new IllegalArgumentException("boom");
        // The same exception object reaches both mapped and chained. The onSuccessTask function
        // never runs, so "never" stays out of the log and only the failure listener adds an entry.
        source.setException(failure);
        assertSame(failure, mapped.getException());
        assertSame(failure, chained.getException());
        assertEquals(Arrays.asList(failure), log);
        // getResult on a failed task throws a RuntimeException instead of returning a value.
        assertThrows(RuntimeException.class, chained::getResult);
    }

    @Test
    public void continuationsMapWaitAndCancel() {
        TaskImpl source = new TaskImpl();
        TaskImpl inner = new TaskImpl();
        TaskImpl mapped = source.continueWith(direct, t -> (Integer) t.getResult() * 2);
        TaskImpl waiting = source.continueWithTask(direct, t -> inner);
        TaskImpl thrown = source.continueWith(direct, t -> {
            throw new java.io.IOException("io");
        });
        TaskImpl nullTask = source.continueWithTask(direct, t -> null);
        // Traced: mapped gets 21 * 2 = 42. thrown fails with the IOException it threw, and
        // nullTask fails with NullPointerException because its function returned no task.
        source.setResult(21);
        assertEquals(42, mapped.getResult());
        // continueWithTask completes only when the task it got back completes, and it takes that
        // task's result, "done".
        assertFalse(waiting.isComplete());
        inner.setResult("done");
        assertEquals("done", waiting.getResult());
        assertEquals("io", thrown.getException().getMessage());
        assertTrue(nullTask.getException() instanceof NullPointerException);

        TaskImpl canceled = new TaskImpl();
        TaskImpl after = canceled.continueWith(direct, t -> "unused");
        after.addOnFailureListener(direct, e -> log.add("failure"));
        TaskImpl first = new TaskImpl();
        TaskImpl next = first.onSuccessTask(direct, v -> canceled);
        first.setResult(0);
        assertFalse(next.isComplete());
        // Cancelling marks both the continueWith task and the onSuccessTask task as cancelled.
        // after's getResult throws CancellationException, and its failure listener never runs, so
        // log stays empty.
        canceled.cancel();
        assertTrue(after.cancelled);
        assertTrue(next.cancelled);
        assertThrows(CancellationException.class, after::getResult);
        assertFalse(after.isSuccessful());
        assertEquals(Arrays.asList(), log);
    }
}
