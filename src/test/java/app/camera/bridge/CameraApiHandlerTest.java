/*
 * Drives CameraApiHandler with argument lists the way a Flutter channel would, and collects each
 * reply list; the int given to the handler picks the call: 0 stores a PermissionBinding under an
 * id, 1 requests camera permission with or without audio, and 2 creates a temp file. A fake
 * ActivityPluginBinding supplies the Robolectric activity and records permission-result listeners,
 * so the tests can answer the permission prompt themselves. Successful replies are one-entry
 * lists, and failures are three-entry lists that start with an error code.
 */
package app.camera.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraApiHandlerTest {
    private Activity activity;
    private CameraHostApi api;
    private final List<PluginRegistry.RequestPermissionsResultListener> listeners = new ArrayList<>();
    private final List<Object> replies = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        api = new CameraHostApi(new ProxyRegistrar(activity, null));
        // The binding must be in place before any permission call, because a request registers its
        // result listener through it.
        api.plugin.callbacks.target = new Binding();
    }

    /**
     * Returns the first reply, or null while the handler has not answered, as happens while a
     * permission request waits for its result.
     */
    private List<?> send(int kind, Object... args) {
        replies.clear();
        new CameraApiHandler(api, kind).onMessage(Arrays.asList(args), replies::add);
        return replies.isEmpty() ? null : (List<?>) replies.get(0);
    }

    @Test
    public void createsSystemServicesAndAnswersTempFilePath() {
        // Kind 0 replies with a list holding only null and leaves a PermissionBinding stored under
        // id 7.
        assertEquals(Arrays.asList((Object) null), send(0, 7L));
        PermissionBinding manager = (PermissionBinding) api.plugin.instances.getInstance(7L);
        // The path uses the prefix "shot" and the suffix ".jpg" in the activity's cache directory,
        // and the file already exists on disk when the path comes back.
        String path = (String) send(2, manager, "shot", ".jpg").get(0);
        File file = new File(path);
        assertTrue(file.exists());
        assertEquals(activity.getCacheDir(), file.getParentFile());
        assertTrue(file.getName().startsWith("shot") && file.getName().endsWith(".jpg"));
    }

    @Test
    public void tempFileErrorIsAnErrorList() {
        // The suffix contains directory separators, so creating the file fails; the handler
        // replies with a three-entry list headed "TempFileError" and does not throw.
        List<?> reply = send(2, new PermissionBinding(api), "x", "/no/such/dir/.tmp");
        assertEquals(3, reply.size());
        assertEquals("TempFileError", reply.get(0));
    }

    @Test
    public void grantedPermissionAnswersAtOnce() {
        // The permission names are hidden strings, so each one is "".
        shadowOf(activity.getApplication()).grantPermissions("");
        // When the permission is already granted, the reply comes at once and no listener is
        // added.
        assertEquals(Arrays.asList((Object) null), send(1, new PermissionBinding(api), true));
        assertTrue(listeners.isEmpty());
    }

    @Test
    public void deniedRequestAnswersPermissionErrorOnce() {
        PermissionBinding manager = new PermissionBinding(api);
        requestRejected(manager, false);
        // The listener stays registered and requestInProgress stays true after the request call
        // throws.
        assertTrue(manager.permissionState.requestInProgress);
        PluginRegistry.RequestPermissionsResultListener listener = listeners.get(0);
        // A result for a different request code is ignored: the listener returns false and no
        // reply is sent.
        assertFalse(listener.onRequestPermissionsResult(1, new String[]{""}, new int[]{PackageManager.PERMISSION_DENIED}));
        // The matching request code is handled: the listener returns true, the waiting reply gets
        // a PermissionError coded CameraPermissionDenied, and the in-progress flag is cleared.
        assertTrue(listener.onRequestPermissionsResult(PermissionCallback.REQUEST_CODE, new String[]{""},
                new int[]{PackageManager.PERMISSION_DENIED}));
        PermissionError error = (PermissionError) ((List<?>) replies.get(0)).get(0);
        assertEquals("CameraPermissionDenied", error.errorCode);
        assertFalse(manager.permissionState.requestInProgress);
        // A later result with the same code is no longer handled, so the request is answered
        // exactly once.
        assertFalse(listener.onRequestPermissionsResult(PermissionCallback.REQUEST_CODE, new String[]{""},
                new int[]{PackageManager.PERMISSION_GRANTED}));
        assertEquals(1, replies.size());
    }

    @Test
    public void audioDeniedAndRequestInProgress() {
        PermissionBinding manager = new PermissionBinding(api);
        requestRejected(manager, true);
        // A second request made while the first is still waiting is answered at once with a
        // PermissionError.
        List<?> second = send(1, manager, true);
        assertSame(PermissionError.class, second.get(0).getClass());
        replies.clear();
        // Camera granted but audio denied gives the first request's reply AudioPermissionDenied.
        listeners.get(0).onRequestPermissionsResult(PermissionCallback.REQUEST_CODE, new String[]{"", ""},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("AudioPermissionDenied", ((PermissionError) ((List<?>) replies.get(0)).get(0)).errorCode);
    }

    // The hidden permission names are "", which Android's request rejects after the listener is registered.
    private void requestRejected(PermissionBinding manager, boolean audio) {
        // fail() runs only if the request does not throw; the catch then confirms that the
        // listener was registered before the throw.
        try {
            send(1, manager, audio);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(1, listeners.size());
        }
    }

    /**
     * Only the activity and the permission-listener list matter to these tests; activity-result
     * listeners are ignored.
     */
    private final class Binding implements ActivityPluginBinding {
        public Activity getActivity() { return activity; }
        public void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener l) { listeners.add(l); }
        public void removeRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener l) { listeners.remove(l); }
        public void addActivityResultListener(PluginRegistry.ActivityResultListener l) {}
        public void removeActivityResultListener(PluginRegistry.ActivityResultListener l) {}
    }
}
