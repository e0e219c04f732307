/*
 * Checks that running a TaskRunnable built from a pending batch, the number 4 and the animator
 * adds every move to runningAnimations in list order and removes the batch from pendingBatches.
 */
package app.tasks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.h_2;
import androidx.recyclerview.widget.j_2;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class TaskRunnableTest {
    @Test
    public void pendingBatchOfMovesStartsEachMove() {
        j_2 animator = new j_2();
        h_2 first = new h_2();
        h_2 second = new h_2();
        ArrayList moves = new ArrayList(Arrays.asList(first, second));
        animator.pendingBatches.add(moves);
        new TaskRunnable(moves, 4, animator).run();
        assertEquals(Arrays.asList(first, second), animator.runningAnimations);
        assertTrue(animator.pendingBatches.isEmpty());
    }
}
