/*
 * Follows the flow in which a pending MethodChannel.Result is answered with the
 * battery-optimisation status. AppHelper holds the active flag, the pending result and a
 * ForegroundTracker, and the tracker, registered for activity lifecycle callbacks, answers after
 * an activity pauses and resumes or after a long pause. setUp makes the helper active with a
 * pending result before any activity event.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.PowerManager;
import io.flutter.plugin.common.MethodChannel;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/** The battery-optimisation status is answered once the user comes back from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class BatteryOptimizationTest {
    private final List<Object> answers = new ArrayList<>();
    private Application app;
    private AppHelper helper;

    /**
     * Records every outcome, so a test can check both what was answered and that it was answered
     * only once.
     */
    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override
        public void success(Object value) {
            answers.add(value);
        }

        @Override
        public void error(String code, String message, Object details) {
            answers.add("error");
        }

        @Override
        public void notImplemented() {
            answers.add("notImplemented");
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PowerManager power = app.getSystemService(PowerManager.class);
        // The helper looks the service up under its hidden name, which is "".
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", power);
        // The shadow reports the app as ignoring optimisations, so a normal return answers true.
        shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        helper = new AppHelper(app);
        // The tracker is built around the helper, and after answering, the helper is inactive and
        // holds no result, as the first test checks.
        ForegroundTracker tracker = new ForegroundTracker(helper);
        helper.setActive(true);
        helper.setGuard(result);
        helper.setState(tracker);
        app.registerActivityLifecycleCallbacks(tracker);
    }

    @Test
    public void answersAfterTheUserReturnsFromSettings() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause();
        // A pause followed by 100 ms of idle time answers nothing, so leaving for the settings
        // screen alone does not trigger the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, answers.size());
        controller.resume();
        // 600 ms of main-looper time after the resume covers any delay the tracker uses before it
        // answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(List.of(true), answers);
        assertFalse(helper.getActive());
        assertNull(helper.getGuard());
        // Unregistered: the later background check and further pauses answer nothing more.
        controller.pause().resume();
        // Two minutes also covers the long-pause path, so the count staying at one shows the
        // tracker stops acting once it has answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(1, answers.size());
    }

    @Test
    public void aLongStayAwayAnswersWithTheStatusThen() {
        Robolectric.buildActivity(Activity.class).setup().pause();
        // The status is switched to false only after the pause, so the answer reflects the status
        // read when the timeout fires, not the value at setup.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        // Staying paused for 61 seconds is enough for the tracker's timeout to answer without any
        // resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(List.of(false), answers);
    }
}
