/*
 * Drives the vibration plugin through a Flutter engine, sending method calls as the Dart side
 * would and checking what Robolectric's vibrator recorded. The manager is registered under the
 * service name the plugin asks for, so the plugin reaches the shadowed default vibrator. The tests
 * cover duration, pattern and default vibrations, cancel, capability queries, bad arguments and
 * unknown methods.
 */
package vibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.VibratorManager;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugins.DartSide;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class VibrationPluginTest {
    private FlutterEngine engine;
    private ShadowVibrator vibrator;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        VibratorManager manager = app.getSystemService(VibratorManager.class);
        // The plugin looks the manager up under its hidden service name, which is "".
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", manager);
        // Every assertion reads this shadow, so it must be the manager's default vibrator, the one
        // the plugin uses.
        vibrator = Shadow.extract(manager.getDefaultVibrator());
        engine = new FlutterEngine(app);
        // The engine registers the plugin on construction; if it didn't, no call would be
        // answered.
        assertTrue(engine.getPlugins().has(VibrationPlugin.class));
        DartSide.reattach(engine, VibrationPlugin.class);
    }

    private Object call(String method, Object arguments) {
        return DartSide.call(engine.getDartExecutor(), "", method, arguments);
    }

    @Test
    public void vibratesForTheGivenDurationFromTheStart() {
        // A successful vibrate replies with null, and the vibration runs for exactly the requested
        // 200 ms.
        assertEquals(null, call("vibrate", Collections.singletonMap("duration", 200)));
        assertTrue(vibrator.isVibrating());
        assertEquals(200L, vibrator.getMilliseconds());
        assertEquals(null, call("cancel", null));
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void answersWhatTheDeviceCanAndRejectsUnknownMethods() {
        vibrator.setHasVibrator(true);
        assertEquals(true, call("hasVibrator", null));
        vibrator.setHasAmplitudeControl(false);
        assertEquals(false, call("hasAmplitudeControl", null));
        // An unknown method gets the not-implemented reply rather than an error.
        assertSame(DartSide.NOT_IMPLEMENTED, call("shake", null));
    }

    @Test
    public void noArgumentsVibrateForTheDefaultTimeAndABadOneIsAnError() {
        // With no arguments at all, the vibration lasts 500 ms.
        call("vibrate", null);
        assertEquals(500L, vibrator.getMilliseconds());
        try {
            // A duration that is not a number comes back to the caller as an error reply, which
            // surfaces here as a FlutterException.
            call("vibrate", Collections.singletonMap("duration", "long"));
            fail();
        } catch (FlutterException expected) {
            // a duration that is no number
        }
    }

    @Test
    public void aPatternVibratesAsAWaveform() {
        // The Integer list becomes a long[] waveform, and repeat -1 follows Android's convention
        // for playing the pattern once.
        call("vibrate", new java.util.HashMap<String, Object>() {{
            put("pattern", Arrays.asList(0, 100, 50, 100));
            put("repeat", -1);
        }});
        // Comparing through Arrays.toString is needed because long[] has no value-based equals.
        assertEquals(Arrays.toString(new long[] {0, 100, 50, 100}), Arrays.toString(vibrator.getPattern()));
    }
}
