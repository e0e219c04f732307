/*
 * Runs the permission manager under Robolectric against a package that declares four permissions,
 * with an activity attached so that settings screens can be launched. The tests read each
 * permission code's status, feed runtime and settings-screen results back in, and check that each
 * finished job delivers one map of code to status through the result callback. They also check
 * that the callback is cleared afterwards.
 */
package permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import app.bridge.PluginHandler;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.messaging.h_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import services.ServiceChecker;

/**
 * The permission plugin (PluginHandler kind 9 over PermissionManager). No first-commit line builds or registers it, so
 * it is reached as the library part it is. Its five method names are hidden (""), and its dispatch matches a name's
 * hash before comparing it with "", so no call reaches a method; the manager's jobs are driven here as the request
 * method leaves them: a result callback, a results map and a pending count.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    /**
     * Installed as the package's requested permissions in setUp, so a permission missing from this
     * array reads as denied no matter what is granted.
     */
    private static final String[] DECLARED = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS};
    /**
     * Records every callback outcome in arrival order, with errors and notImplemented as strings,
     * so that a single list comparison checks both the values and how many there were.
     */
    private final List<Object> answers = new ArrayList<>();
    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override public void success(Object value) { answers.add(value); }
        @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
        @Override public void notImplemented() { answers.add("notImplemented"); }
    };
    private Application app;
    private Activity activity;
    private PermissionManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = DECLARED;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new PermissionManager(app);
        // Settings screens are started for a result on this activity, which is why the
        // special-permission test reads the started intent from its shadow.
        manager.activity = activity;
    }

    /**
     * Sets the three fields that a job reads when a result comes back: the callback that answers,
     * the map being filled, and how many results are still outstanding.
     */
    private void pending(int count) {
        manager.resultCallback = new h_2(result);
        manager.requestResults = new HashMap<>();
        manager.pendingRequestCount = count;
    }

    @Test
    public void everyHiddenMethodNameIsNotImplemented() {
        PluginHandler handler = new PluginHandler(app, null, manager, new ServiceChecker());
        handler.onMethodCall(new MethodCall("", 1), result);
        // A real-looking name fares no better than the empty one, because the handler does not
        // match either of them.
        handler.onMethodCall(new MethodCall("checkPermissionStatus", 1), result);
        assertEquals(List.of("notImplemented", "notImplemented"), answers);
    }

    @Test
    public void statusIsGrantedDeniedUndeclaredOrUnknown() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(1, manager.checkStatus(1));
        assertEquals(0, manager.checkStatus(7));
        // contacts are not declared: denied; 99 has no Android permission: granted
        assertEquals(0, manager.checkStatus(2));
        assertEquals(1, manager.checkStatus(99));
        // Code 16 follows the power manager's battery-optimization exemption, so switching that
        // flag on changes its status to granted.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertEquals(1, manager.checkStatus(16));
    }

    @Test
    public void aRuntimeRequestAnswersGrantedDeniedAndPermanentlyDenied() {
        // The count of 3 matches the three permissions in the result below, and with that count
        // the single result call is enough to deliver the map.
        pending(3);
        // The rationale flag is what tells the microphone's plain denial (0) apart from location's
        // denial, which has no rationale.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        // Request code 25 does not belong to the manager, so it reports the result as not handled
        // and nothing is answered.
        assertFalse(manager.onRequestPermissionsResult(25, new String[0], new int[0]));
        assertTrue(manager.onRequestPermissionsResult(24,
                new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        // camera 1; microphone and speech (7, 14) 0; location (3, 4, 5) asked no more: 4
        assertEquals(List.of(Map.of(1, 1, 7, 0, 14, 0, 3, 4, 4, 4, 5, 4)), answers);
        // Once the map has been delivered the callback is gone, so it cannot be answered a second
        // time.
        assertNull(manager.resultCallback);
    }

    @Test
    public void aSpecialPermissionGoesThroughItsSettingsScreen() {
        pending(0);
        manager.launchSpecialPermission(209, "");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(209, started.requestCode);
        assertEquals("package:" + app.getPackageName(), started.intent.getDataString());
        // Code 215 is not the code that was launched, so the result is ignored, false is returned
        // and no answer is sent.
        assertFalse(manager.onActivityResult(215, Activity.RESULT_OK, null));
        assertTrue(answers.isEmpty());
        // The flag is set before the result arrives because the status is read at that moment.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // A cancelled screen still answers with the current status, because the manager checks the
        // permission itself and not the result code.
        assertTrue(manager.onActivityResult(209, Activity.RESULT_CANCELED, null));
        assertEquals(List.of(Map.of(16, 1)), answers);
    }
}
