/*
 * Checks ServiceKey equality: on this SDK level its implementation is ServiceKeyApi28, and keys
 * match on package and uid, with pid compared only when both sides know it.
 */
package app.media.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceKeyTest {
    @Test
    public void pidCountsOnlyWhenBothKnowIt() {
        ServiceKey key = new ServiceKey("app.pkg", 10, 1000);
        assertTrue(key.impl instanceof ServiceKeyApi28);
        assertEquals(key, new ServiceKey("app.pkg", 10, 1000));
        // -1 marks an unknown pid and matches pid 10, so the hash codes must agree too, which
        // means the hash cannot include the pid.
        assertEquals(key, new ServiceKey("app.pkg", -1, 1000));
        assertEquals(key.hashCode(), new ServiceKey("app.pkg", -1, 1000).hashCode());
        assertNotEquals(key, new ServiceKey("app.pkg", 11, 1000));
        assertNotEquals(key, new ServiceKey("app.pkg", 10, 1001));
    }
}
