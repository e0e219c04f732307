/*
 * Exercises BrightnessObserver in three roles. It forwards a system brightness change to
 * BrightnessPlugin, which turns it into a ratio and pushes it to its EventChannel sinks. It
 * requeries a g3_2 cursor adapter. Inside a running MainActivity, it sends Flutter's settings
 * message after a system setting changes. The sink helper records each event, or each error code,
 * into a list, so a test can compare what reached each sink.
 */
package brightness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.Settings;
import androidx.appcompat.widget.g3_2;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.openim.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The observer's kinds: screen_brightness's (a change of the system setting reaches the listening sinks as a ratio), Flutter's view's settings observer, a cursor adapter's. */
@RunWith(RobolectricTestRunner.class)
public class BrightnessObserverTest {
    /**
     * Attaches the recording sink through onListen with null arguments, the same way a listening
     * Dart side would start the stream.
     */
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
        // With 255 as the maximum, the stored 51 becomes 51 / 255 = 0.2, which is the value both
        // sinks expect.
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
        // Once ratio is set, the next change reaches only the dispatchListener sink and carries
        // 0.9 instead of the system value. The stringListener sink keeps its single event.
        plugin.ratio = 0.9f;
        observer.onChange(false);
        assertEquals(List.of(0.2f, 0.9f), system);
        assertEquals(1, current.size());
    }

    @Test
    public void aCursorAdapterRequeriesOnlyAnOpenCursorWhenAsked() {
        g3_2 adapter = new g3_2();
        // autoRequery allows onChange to requery, and the MatrixCursor starts open.
        adapter.autoRequery = true;
        adapter.cursor = new MatrixCursor(new String[] {"_id"});
        BrightnessObserver observer = new BrightnessObserver(adapter);
        assertTrue(observer.deliverSelfNotifications());
        observer.onChange(false);
        assertTrue(adapter.dataValid);
        // With the flag reset and the cursor closed, onChange leaves dataValid false, showing that
        // a closed cursor is not requeried.
        adapter.dataValid = false;
        adapter.cursor.close();
        observer.onChange(false);
        assertFalse(adapter.dataValid);
    }

    @Test
    public void aSystemSettingsChangeSendsTheUserSettingsOnTheSettingsChannelFromTheStart() {
        // Building the activity may replace the default crash handler. Restoring the saved one in
        // finally keeps that change from reaching later tests.
        Thread.UncaughtExceptionHandler savedCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            DartExecutor executor = activity.getFlutterEngine().getDartExecutor();
            List<Object> sent = new ArrayList<>();
            // The handler is registered after setup, so it records only messages sent after the
            // setting change, each decoded with the standard codec.
            executor.setDartMessageHandler("flutter/settings", (message, reply) -> sent.add(StandardMessageCodec.INSTANCE.decodeMessage(message)));
            Settings.System.putInt(activity.getContentResolver(), Settings.System.TEXT_SHOW_PASSWORD, 0);
            // Draining the main looper delivers the settings-change callback and the message it
            // sends.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, sent.size());
            assertEquals("light", ((Map<?, ?>) sent.get(0)).get("platformBrightness"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(savedCrashHandler);
        }
    }
}
