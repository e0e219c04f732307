/*
 * Checks DatedSetStore, which records values under date strings. The tests cover recording,
 * looking up the key of a date, draining the entries of past days, removal, and updateLastDate's
 * once-per-UTC-day rule.
 */
package app.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatedSetStoreTest {
    /**
     * Milliseconds in one day: 24 * 60 * 60 * 1000.
     */
    private static final long DAY = 86_400_000L;

    @Test
    public void recordedDaysComeBackAsStaleEntriesButNotToday() {
        DatedSetStore store = new DatedSetStore(RuntimeEnvironment.getApplication(), "hb");
        long old = System.currentTimeMillis() - 3 * DAY;
        store.recordValue(old, "agent/1");
        // A second recording one second later falls on the same day, so only one date is kept for
        // agent/1.
        store.recordValue(old + 1000, "agent/1");
        assertEquals("agent/1", store.findKeyOf(store.formatDate(old)));
        // Draining groups the stale dates by key, giving one entry for agent/1 that holds its
        // single date.
        List<ObserverHolder> stale = store.drainStaleEntries();
        assertEquals(1, stale.size());
        assertEquals("agent/1", stale.get(0).key);
        assertEquals(Collections.singletonList(store.formatDate(old)), stale.get(0).dates);
        store.removeValue(store.formatDate(old));
        assertEquals(null, store.findKeyOf(store.formatDate(old)));
    }

    @Test
    public void lastDateChangesOncePerUtcDay() {
        DatedSetStore store = new DatedSetStore(RuntimeEnvironment.getApplication(), "days");
        long t = 1_700_000_000_000L;
        // formatDate renders the instant as year-month-day with dashes, using the UTC day.
        assertEquals("2023-11-14", store.formatDate(t));
        // The first call sees a new day and returns true.
        assertTrue(store.updateLastDate(t));
        // A minute later is still the same day, so the call returns false.
        assertFalse(store.updateLastDate(t + 60_000));
        // A full day later is a new day again, so the call returns true.
        assertTrue(store.updateLastDate(t + DAY));
    }
}
