package brightness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.MatrixCursor;
import android.provider.Settings;
import androidx.appcompat.widget.g3_2;
import io.flutter.plugin.common.EventChannel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** screen_brightness's observer: a change of the system setting reaches the listening sinks as a ratio. */
@RunWith(RobolectricTestRunner.class)
public class BrightnessObserverTest {
    private static BrightnessPlugin.SinkHolder sink(List<Object> events) {
        BrightnessPlugin.SinkHolder holder = new BrightnessPlugin.SinkHolder();
        holder.onListen(null, new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                events.add(event);
            }

            @Override
            public void error(String code, String message, Object details) {
                events.add(code);
            }

            @Override
            public void endOfStream() {
            }
        });
        return holder;
    }

    @Test
    public void aSystemChangeIsSentAsARatioToBothSinksUnlessTheAppOverrides() {
        Application app = RuntimeEnvironment.getApplication();
        // The setting's hidden name is "".
        Settings.System.putInt(app.getContentResolver(), "", 51);
        BrightnessPlugin plugin = new BrightnessPlugin(app, 255f);
        List<Object> system = new ArrayList<>();
        List<Object> current = new ArrayList<>();
        plugin.dispatchListener = sink(system);
        plugin.stringListener = sink(current);
        BrightnessObserver observer = new BrightnessObserver(plugin, null, 0);
        observer.onChange(false);
        assertEquals(0.2f, plugin.currentValue, 1e-6);
        assertEquals(List.of(0.2f), system);
        assertEquals(List.of(0.2f), current);
        plugin.ratio = 0.9f;
        observer.onChange(false);
        assertEquals(List.of(0.2f, 0.9f), system);
        assertEquals(1, current.size());
    }

    @Test
    public void aCursorAdapterRequeriesOnlyAnOpenCursorWhenAsked() {
        g3_2 adapter = new g3_2();
        adapter.b = true;
        adapter.c = new MatrixCursor(new String[] {"_id"});
        BrightnessObserver observer = new BrightnessObserver(adapter);
        assertTrue(observer.deliverSelfNotifications());
        observer.onChange(false);
        assertTrue(adapter.a);
        adapter.a = false;
        adapter.c.close();
        observer.onChange(false);
        assertFalse(adapter.a);
    }
}
