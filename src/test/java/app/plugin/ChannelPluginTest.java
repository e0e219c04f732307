/*
 * Drives the camera channel plugin as the Dart side would, through a real FlutterEngine under
 * Robolectric, and checks decoded replies or FlutterException codes. Each test gets its own
 * engine, plugin and attached activity from setUp. The permission test shows that a
 * requestPermission reply is held until the activity's permission result arrives. Other tests
 * cover hosts kept in the handler's hosts map, which are released on dispose or when the plugin is
 * removed, and refusals of bad names, unknown hosts and unknown methods.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import app.validate.ValidateHandler;
import camera.CameraHostApi;
import delegates.Delegate;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugins.DartSide;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The camera channel plugin: its handler's hosts and the activity delegate's permission request. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPluginTest {
    private FlutterEngine engine;
    private ChannelPlugin plugin;
    private Activity activity;

    @Before
    public void setUp() {
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        plugin = new ChannelPlugin();
        // every hidden channel name is "": the plugin registered last holds it, so this one is registered again last
        engine.getPlugins().remove(ChannelPlugin.class);
        engine.getPlugins().add(plugin);
        // setup() drives the activity through its lifecycle so it can take permission requests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attaching only after the plugin is added gives the plugin the activity that the
        // permission calls need.
        engine.getActivityControlSurface().attachToActivity(activity, null);
    }

    /**
     * Shortcut for calls whose reply arrives once the main looper is idled inside DartSide.
     */
    private Object call(String method, Object arguments) {
        return DartSide.call(engine.getDartExecutor(), "", method, arguments);
    }

    @Test
    public void theCameraPermissionIsAskedForAndAnsweredFromTheStart() {
        // The raw messenger is used here, not call(), so the test can observe the reply while it
        // is still pending.
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart("",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("requestPermission", null)), reply::set);
        shadowOf(Looper.getMainLooper()).idle();
        // No reply yet: the answer waits for the permission result.
        assertNull(reply.get());
        // The shadow records the request, and its code must be the delegate's for the result below
        // to reach it.
        assertEquals(Delegate.REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Feeding a granted CAMERA result with that code; true means a listener handled it.
        assertTrue(engine.getActivityControlSurface().onRequestPermissionsResult(Delegate.REQUEST_CODE,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED}));
        // Only now does the held reply arrive, carrying true.
        assertEquals(true, StandardMethodCodec.INSTANCE.decodeEnvelope(reply.get()));
    }

    @Test
    public void aHeldPermissionAnswersAtOnceAndNoActivityIsAnError() {
        // With the permission already granted, the request answers true without asking the
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(true, call("requestPermission", null));
        // Once the activity is gone, the same call fails with no_activity.
        engine.getActivityControlSurface().detachFromActivity();
        try {
            call("requestPermission", null);
            fail();
        } catch (FlutterException e) {
            assertEquals("no_activity", e.code);
        }
    }

    @Test
    public void hostsAreOpenedUnderValidNamesAndReleased() {
        // The hidden name pattern is "" and the hidden prefix "": an 8-character name is stripped to "" and passes.
        String name = (String) call("create", Collections.singletonMap("name", "camera01"));
        // The reply is the activity's package name, not the name passed in, and it is the key used
        // below.
        assertEquals(activity.getPackageName(), name);
        // The host is kept so it can still be checked after dispose removes it from the map.
        CameraHostApi host = plugin.handler.hosts.get(name);
        assertNull(call("dispose", Collections.singletonMap("name", name)));
        assertTrue(host.released);
        assertTrue(plugin.handler.hosts.isEmpty());
        call("create", Collections.singletonMap("name", "camera02"));
        ValidateHandler handler = plugin.handler;
        CameraHostApi second = handler.hosts.values().iterator().next();
        // Removing the plugin while a host is still open releases that host and empties the map.
        engine.getPlugins().remove(ChannelPlugin.class);
        assertTrue(second.released);
        assertTrue(handler.hosts.isEmpty());
    }

    @Test
    public void badNamesUnknownHostsAndMethodsAreRefused() {
        // Names of 3 and 13 characters, on either side of the 8 that passed, are both refused.
        for (String bad : new String[] {"cam", "a-longer-name"}) {
            try {
                call("create", Collections.singletonMap("name", bad));
                fail(bad);
            } catch (FlutterException expected) {
                // refused
            }
        }
        try {
            // Disposing a name that was never created fails with unknown_host.
            call("dispose", Collections.singletonMap("name", "nope"));
            fail();
        } catch (FlutterException e) {
            assertEquals("unknown_host", e.code);
        }
        // An unknown method gets the null notImplemented reply, which DartSide maps to
        // NOT_IMPLEMENTED.
        assertSame(DartSide.NOT_IMPLEMENTED, call("zoom", null));
    }
}
