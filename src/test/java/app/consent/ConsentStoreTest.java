/*
 * Checks ConsentStore's enabled flag: its default, its persistence across instances that share a
 * name, its override by manifest metadata, and that the change listener hears only real flips.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import events.ConsentChange;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ConsentStoreTest {
    @Test
    public void consentDefaultsOnAndPublishesOnlyRealChanges() {
        List<ConsentChange> published = new ArrayList<>();
        // published::add collects each ConsentChange the store emits, so the list's size counts
        // notifications.
        ConsentStore store = new ConsentStore(RuntimeEnvironment.getApplication(), "app", published::add);
        assertTrue(store.enabled);
        store.setEnabled(true);
        // Setting the value that is already current publishes nothing.
        assertEquals(0, published.size());
        store.setEnabled(false);
        // The repeated false is a no-op, so exactly one change is counted.
        store.setEnabled(false);
        assertFalse(store.enabled);
        assertEquals(1, published.size());
        // A fresh store under the same name "app" reads back false, so the value is persisted and
        // not only held in memory.
        assertFalse(new ConsentStore(RuntimeEnvironment.getApplication(), "app", published::add).enabled);
    }

    @Test
    public void manifestFlagSetsTheDefault() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putBoolean("", false);
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // A store under the new name "app2" has no saved value, so its default comes from the
        // metadata placed on the package info that Robolectric's package manager returns.
        assertFalse(new ConsentStore(app, "app2", change -> { }).enabled);
    }
}
