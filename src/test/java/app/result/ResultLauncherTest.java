/*
 * Tests a result launcher and a lifecycle observer against a registry of type a_2. Its b override
 * records each launch as "code:input" in launched rather than starting anything. The first test
 * checks that launching needs a stored code for the key. The second drives the observer through
 * start, stop and destroy events and checks which of the registry's collections still hold the key
 * after each event.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.a_2;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultLauncherTest {
    private final List<Object> launched = new ArrayList<>();
    /**
     * Overriding b turns each launch into a string, so the test can assert the exact request code
     * and input that were passed.
     */
    private final a_2 registry = new a_2() {
        @Override
        public void b(int requestCode, androidx.activity.result.contract.ActivityResultContract contract, Object input) {
            launched.add(requestCode + ":" + input);
        }
    };

    @Test
    public void launchStartsTheRequestUnderItsCode() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        PendingCallback launcher = new PendingCallback(registry, "k", contract, 0);
        // No code is stored for "k" yet, so launch throws IllegalStateException; the put on the
        // next line is what makes the later launch work.
        assertThrows(IllegalStateException.class, () -> launcher.launch("x"));
        registry.b.put("k", 7);
        // With 7 stored under "k", the launch reaches b with that code and is recorded as "7:x".
        // It also leaves "k" in d.
        launcher.launch("x");
        assertEquals(Arrays.asList("7:x"), launched);
        assertTrue(registry.d.contains("k"));
        launcher.unregister();
        // After unregister, the key's code is still present in b.
        assertTrue(registry.b.containsKey("k"));
    }

    @Test
    public void observerDeliversPendingResultsOnStartAndUnregistersOnDestroy() {
        List<Object> results = new ArrayList<>();
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ResultLauncherObserver observer = new ResultLauncherObserver(registry, "k", results::add, contract);
        registry.b.put("k", 7);
        registry.f.put("k", "parsed");
        registry.g.putParcelable("k", new ActivityResult(Activity.RESULT_OK, new Intent("a")));
        // ON_START hands the stored parsed value and then the stored ActivityResult to the
        // callback, in that order, and removes the ActivityResult from g. ON_STOP then removes the
        // key from e_2, and ON_DESTROY removes it from b.
        observer.onStateChanged(null, Lifecycle.Event.ON_START);
        assertEquals(2, results.size());
        assertEquals("parsed", results.get(0));
        assertEquals(Activity.RESULT_OK, ((ActivityResult) results.get(1)).getResultCode());
        assertTrue(registry.e_2.containsKey("k"));
        assertFalse(registry.g.containsKey("k"));
        observer.onStateChanged(null, Lifecycle.Event.ON_STOP);
        assertFalse(registry.e_2.containsKey("k"));
        observer.onStateChanged(null, Lifecycle.Event.ON_DESTROY);
        assertFalse(registry.b.containsKey("k"));
    }
}
