/*
 * Robolectric tests for MainActivity's method-channel handlers and its start-up work. Each test
 * builds a real activity through start(). Handlers that are not reachable over the messenger are
 * called by reflection through invoke, which hands the handler an Answer and waits while pumping
 * the main looper, so answers posted to the UI thread arrive. setUp clears the activity's static
 * device-id cache and crash-handler flag, so static state left by an earlier activity cannot leak
 * into the next test.
 */
package io.openim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.DartSide;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * MainActivity's channels. All hidden channel, method and key names are "", so the four channels
 * share one name (the last one registered, diagnostics, answers over the messenger) and each map
 * keeps only its last entry; the other handlers are reached on the activity the program built.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    /** Records one answer of a handler. */
    static final class Answer implements MethodChannel.Result {
        /**
         * value starts as the NO_REPLY sentinel so await can tell "no answer yet" from a null
         * success. An error sets value to null and keeps the message apart, so tests check
         * errorMessage for failures.
         */
        volatile Object value = DartSide.NO_REPLY;
        volatile String errorMessage;

        @Override public void success(Object result) { value = result; }
        @Override public void error(String code, String message, Object details) { errorMessage = message; value = null; }
        @Override public void notImplemented() { value = DartSide.NOT_IMPLEMENTED; }

        Answer await() throws InterruptedException {
            // Polls for up to five seconds, idling the main looper on each pass so results posted
            // back to the UI thread are delivered. It returns even if nothing arrived, leaving
            // NO_REPLY for the assertion to catch.
            for (long end = System.currentTimeMillis() + 5000; value == DartSide.NO_REPLY && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    /** The activity installs the process's crash handler; the other tests in this JVM keep theirs. */
    private final Thread.UncaughtExceptionHandler savedCrashHandler = Thread.getDefaultUncaughtExceptionHandler();

    @org.junit.After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(savedCrashHandler);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // authDeviceId is static and outlives each activity, so without this reset the
        // keep-the-first-id test could see an id stored by an earlier test.
        setStatic("authDeviceId", null);
        // With the flag cleared, the first start in each test installs the crash handler again.
        setStatic("crashHandlerInstalled", false);
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Registers the object with the shadow of the application's base context, so the activity's
     * service lookups through that context return it.
     */
    private void provideService(Object service) {
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", service);
    }

    /**
     * Looks up the private handler with the (MethodCall, Result) signature, calls it on the
     * activity and waits for its answer. An exception thrown by the handler surfaces as
     * InvocationTargetException, not as an Answer.
     */
    private static Answer invoke(MainActivity activity, String handler, MethodCall call) throws Exception {
        Method method = MainActivity.class.getDeclaredMethod(handler, MethodCall.class, MethodChannel.Result.class);
        method.setAccessible(true);
        Answer answer = new Answer();
        method.invoke(activity, call, answer);
        return answer.await();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void previousExitDiagnosticsAnswerOverTheMessengerFromTheStart() {
        ActivityManager activityManager = app.getSystemService(ActivityManager.class);
        provideService(activityManager);
        ShadowActivityManager shadow = Shadow.extract(activityManager);
        // The record must exist before start(), since the diagnostics are read right after setup.
        // Its process name is the app's own, so it counts as an exit of the main process.
        shadow.addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(app.getApplicationInfo().processName).setTimestamp(5).setPid(42)
                .setReason(ApplicationExitInfo.REASON_CRASH)
                .setTraceInputStream(new ByteArrayInputStream("boom".getBytes(StandardCharsets.UTF_8))).build());
        MainActivity activity = start();
        // Every entry goes under the key "": the last one written, the trace, is what remains.
        assertEquals(Collections.singletonMap("", "boom\n"),
                DartSide.call(activity.getFlutterEngine().getDartExecutor(), "", "", null));
    }

    @Test
    public void newestExitOfTheMainProcessIsChosen() {
        // Of the two exits named main, with timestamps 1 and 9, the one at 9 is chosen.
        // main:remote at 20 is newer but ignored because its process name differs, and a list
        // holding only that exit yields null.
        ApplicationExitInfo old = exit("main", 1), newest = exit("main", 9), other = exit("main:remote", 20);
        assertSame(newest, MainActivity.previousMainProcessExit(Arrays.asList(old, other, newest), "main"));
        assertNull(MainActivity.previousMainProcessExit(Collections.singletonList(other), "main"));
    }

    private static ApplicationExitInfo exit(String process, long timestamp) {
        return ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder().setProcessName(process).setTimestamp(timestamp).build();
    }

    @Test
    public void authDeviceIdFallsBackToTheSecureAndroidIdWithoutOaidAndIsKept() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), "", "android-id-1");
        MainActivity activity = start();
        // No vendor OAID service is installed, so the lookup errors and the secure id is used.
        assertEquals(Collections.singletonMap("", "android-id-1"),
                invoke(activity, "handleAuthDeviceCall", new MethodCall("", null)).value);
        // Changing the secure id after the first lookup leaves the answer unchanged, because the
        // first valid id stays in the static cache.
        Settings.Secure.putString(app.getContentResolver(), "", "android-id-2");
        assertEquals(Collections.singletonMap("", "android-id-1"),
                invoke(activity, "handleAuthDeviceCall", new MethodCall("", null)).value);
        // Any other method name is answered with notImplemented.
        assertSame(DartSide.NOT_IMPLEMENTED, invoke(activity, "handleAuthDeviceCall", new MethodCall("x", null)).value);
    }

    @Test
    public void authDeviceIdIsEmptyWhenNoValidIdExists() throws Exception {
        // An id made only of spaces is invalid, so the handler answers an empty id instead of an
        // error.
        Settings.Secure.putString(app.getContentResolver(), "", "   ");
        assertEquals(Collections.singletonMap("", ""),
                invoke(start(), "handleAuthDeviceCall", new MethodCall("", null)).value);
        // validAuthDeviceId is static and is called with a null receiver: null and whitespace-only
        // strings fail, while a1 passes.
        Method valid = MainActivity.class.getDeclaredMethod("validAuthDeviceId", String.class);
        valid.setAccessible(true);
        assertEquals(false, valid.invoke(null, (Object) null));
        assertEquals(false, valid.invoke(null, " "));
        assertEquals(true, valid.invoke(null, "a1"));
    }

    @Test
    public void databaseStorageAnswersTheErrorWhenTheProbeCannotBeMade() throws Exception {
        // The hidden temp-file prefix "" is too short for File.createTempFile, so preparing fails.
        Answer answer = invoke(start(), "handleDatabaseStorageCall", new MethodCall("", null));
        // The failure is reported as a channel error, so value is cleared and the message names
        // the exception type.
        assertNull(answer.value);
        assertTrue(answer.errorMessage, answer.errorMessage.contains("IllegalArgumentException"));
    }

    @Test
    public void logoutAnswersOnTheUiThreadWithTheSdkCallsError() throws Exception {
        Answer answer = invoke(start(), "handleLogoutCall", new MethodCall("logout", Collections.singletonMap("", "op-1")));
        assertTrue(answer.errorMessage, answer.errorMessage.contains("NoSuchMethodException"));
    }

    @Test
    public void callAudioRouteListsDevicesActivatesAndReleases() throws Exception {
        MainActivity activity = start();
        // Before an AudioManager is provided through the base context, listing routes answers an
        // error. Once one is provided, the same call answers a list.
        assertNotNull(invoke(activity, "handleAudioRouteCall", new MethodCall("", null)).errorMessage);
        AudioManager audioManager = app.getSystemService(AudioManager.class);
        provideService(audioManager);
        assertTrue(invoke(activity, "handleAudioRouteCall", new MethodCall("", null)).value instanceof List);
        Field field = MainActivity.class.getDeclaredField("callAudioRoute");
        field.setAccessible(true);
        CallAudioRoute route = (CallAudioRoute) field.get(activity);
        // activate returns false here, yet it still switches the mode to MODE_IN_COMMUNICATION,
        // which state then reports. release restores MODE_NORMAL.
        assertFalse(route.activate(true, null));
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());
        assertEquals(Collections.singletonMap("", AudioManager.MODE_IN_COMMUNICATION), route.state());
        route.release();
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
    }

    @Test
    public void crashHandlerIsInstalledOnceAndHandsOnToThePreviousOne() {
        // The recording handler is set before start, so the activity's handler wraps it. A second
        // start must keep that same handler, and a crash passed to it must reach the recorder
        // unchanged. The finally block restores the JVM's handler even if an assertion fails.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] seen = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> seen[0] = error);
        try {
            start();
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            start();
            assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());
            RuntimeException crash = new RuntimeException("crash");
            installed.uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, seen[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
