/*
 * Checks that CameraStateAdapter forwards each camera state change to Dart as a message holding
 * the adapter and the new state. The send is posted to the main looper, not made inline, and once
 * the registrar's callsDisabled flag is set a change sends nothing.
 */
package app.camera.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.camera.core.StateSnapshot;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraStateAdapterTest {
    @Test
    public void stateChangesAreSentToDartOnTheMainThreadUnlessCallsAreDisabled() {
        SentMessages dart = new SentMessages(null);
        ProxyRegistrar registrar = dart.registrar;
        List<Object> sent = dart.sent;
        CameraStateAdapter adapter = new CameraStateAdapter(new CameraHostApi(registrar));
        StateSnapshot open = new StateSnapshot("OPEN");
        adapter.onChanged(open);
        assertEquals(0, sent.size());
        // Nothing goes out until the tasks queued on the main looper run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Arrays.asList(adapter, open)), sent);
        registrar.callsDisabled = true;
        adapter.onChanged(new StateSnapshot("CLOSED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
    }
}
