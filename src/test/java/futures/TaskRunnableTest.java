/*
 * Checks that TaskRunnable, run once over a ComponentKey's queue and reference set, takes a
 * registered ResourceRef that was enqueued and calls its cleanup action.
 */
package futures;

import static org.junit.Assert.assertTrue;

import app.features.ComponentKey;
import app.features.ResourceRef;

import org.junit.Test;

public class TaskRunnableTest {
    @Test
    public void drainRunsTheCleanupOfACollectedReference() {
        ComponentKey cleaner = new ComponentKey();
        boolean[] cleaned = {false};
        ResourceRef ref = new ResourceRef(new ComponentKey(), cleaner.queue, cleaner.references, () -> cleaned[0] = true);
        cleaner.references.add(ref);
        ref.enqueue();
        new TaskRunnable(cleaner.queue, 16, cleaner.references).run();
        assertTrue(cleaned[0]);
    }
}
