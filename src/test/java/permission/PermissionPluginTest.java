/*
 * Tests photo_manager's permission handling through a real FlutterEngine whose plugin is attached
 * to a Robolectric activity. Calls go in as encoded method calls through the Dart executor.
 * Requests that need the user stay unanswered until the test feeds a permission or activity result
 * through the control surface, which hands it to the plugin's listeners and completes the stored
 * reply. setUp declares the two media permissions because the check counts a permission as held
 * only when the package also requests it.
 */
package permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import app.base.BaseHandler;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugins.DartSide;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import p7.CallbackWrapper;

/** photo_manager's permission side: checks, requests answered through the permission listener, the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class PermissionPluginTest {
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    private Application app;
    private FlutterEngine engine;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Declared in the manifest: the check needs the permissions requested by the package.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = MEDIA;
        engine = new FlutterEngine(app);
        // every hidden channel name is "": the plugin registered last holds it, so this one is registered again last
        engine.getPlugins().remove(PermissionPlugin.class);
        engine.getPlugins().add(new PermissionPlugin());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine.getActivityControlSurface().attachToActivity(activity, null);
    }

    /**
     * Sends the call without waiting for an answer. Idling the main looper lets any answer posted
     * to the UI thread arrive, and reply stays null while the plugin holds the answer for a later
     * result.
     */
    private AtomicReference<ByteBuffer> send(String method, Object arguments) {
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart("",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), reply::set);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    private static Map<String, Object> permissions(String... names) {
        return Collections.singletonMap("permissions", List.of(names));
    }

    @Test
    public void aRequestIsAnsweredWhenTheUserGrantsOrDenies() {
        AtomicReference<ByteBuffer> reply = send("requestPermission", permissions(MEDIA));
        // Nothing is answered yet: the plugin has asked the activity for the permissions with
        // request code 3001. Granting both then answers 2.
        assertNull(reply.get());
        assertEquals(3001, shadowOf(activity).getLastRequestedPermission().requestCode);
        engine.getActivityControlSurface().onRequestPermissionsResult(3001, MEDIA,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(2, StandardMethodCodec.INSTANCE.decodeEnvelope(reply.get()));

        reply = send("requestPermission", permissions(MEDIA));
        engine.getActivityControlSurface().onRequestPermissionsResult(3001, MEDIA,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // One granted and one denied answers 1.
        assertEquals(1, StandardMethodCodec.INSTANCE.decodeEnvelope(reply.get()));
    }

    @Test
    public void heldAndDeclaredPermissionsAreChecked() {
        // Without grants the check answers false. After both are granted, hasPermission is true
        // and requestPermission answers 2 straight away.
        assertEquals(false, DartSide.call(engine.getDartExecutor(), "", "hasPermission", permissions(MEDIA)));
        shadowOf(app).grantPermissions(MEDIA);
        assertEquals(true, DartSide.call(engine.getDartExecutor(), "", "hasPermission", permissions(MEDIA)));
        assertEquals(2, DartSide.call(engine.getDartExecutor(), "", "requestPermission", permissions(MEDIA)));
        // Granted but not declared by the package: not held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertFalse(BaseHandler.Companion.hasPermission(app, Manifest.permission.CAMERA));
        // MEDIA[0] passes because setUp listed it among the package's requested permissions.
        assertTrue(BaseHandler.Companion.isPermissionRequested(app, MEDIA[0]));
    }

    @Test
    public void theSettingsScreenAnswersOnReturnAndNoActivityIsAnError() {
        AtomicReference<ByteBuffer> reply = send("openSetting", null);
        // Opening the settings screen is answered only when the REQUEST_SETTINGS activity result
        // comes back, and even a cancelled return is answered with false.
        assertNull(reply.get());
        assertTrue(engine.getActivityControlSurface().onActivityResult(CallbackWrapper.REQUEST_SETTINGS, Activity.RESULT_CANCELED, null));
        assertEquals(false, StandardMethodCodec.INSTANCE.decodeEnvelope(reply.get()));
        // After detaching there is no activity, so a request fails with code no_activity, which
        // DartSide.call throws as FlutterException.
        engine.getActivityControlSurface().detachFromActivity();
        try {
            DartSide.call(engine.getDartExecutor(), "", "requestPermission", permissions(MEDIA));
            fail();
        } catch (FlutterException e) {
            assertEquals("no_activity", e.code);
        }
    }

    @Test
    public void otherRequestCodesAndMethodsAreLeftAlone() {
        // A request code other than the listener's own gives false, leaving the result to other
        // listeners. An unknown method, deleteAll, is answered with notImplemented.
        assertFalse(new PermissionResultListener(new androidx.appcompat.widget.z3(15))
                .onRequestPermissionsResult(42, MEDIA, new int[] {0, 0}));
        assertEquals(DartSide.NOT_IMPLEMENTED, DartSide.call(engine.getDartExecutor(), "", "deleteAll", null));
    }
}
