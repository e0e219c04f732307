package app.wakelock;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountedWakeLockTest {
    @Test
    public void itsHiddenNameIsEmptySoTheLockRefusesToBeBuilt() {
        // The wake lock's name is hidden (""), and the constructor requires a non-empty name before anything else.
        assertThrows(IllegalArgumentException.class, () -> new CountedWakeLock(RuntimeEnvironment.getApplication()));
    }
}
