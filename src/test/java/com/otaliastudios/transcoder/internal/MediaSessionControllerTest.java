/*
 * Tests MediaSessionController's audio focus handling and its camera session binding. Focus tests
 * grant a FocusRequest through FocusApi with a FocusListener. They check that focus changes are
 * forwarded as method calls on the session channel, that a lasting loss or an explicit release
 * abandons the platform request, and that malformed request maps fail. The last test fills the
 * controller's context, dataSource, cipher, listeners and callback fields with camera objects. It
 * then checks that binding belongs to one owner, that a state update reaches a registered
 * observer, and that stopSession unbinds.
 */
package com.otaliastudios.transcoder.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import androidx.camera.core.b_2;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.c0_2;
import androidx.camera.core.impl.l0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import audio.FocusListener;
import audio.SessionHandler;
import focus.FocusApi;
import focus.FocusRequest;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import kotlin.Triple;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import repository.BoundCamera;
import repository.CameraKey;
import repository.CameraRepository;
import selector.CameraSelection;
import session.UseCaseBatch;
import state.StateRegistry;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class MediaSessionControllerTest {
    private final MediaSessionController controller = new MediaSessionController();
    private final List<MethodCall> sent = new ArrayList<>();
    private AudioManager audioManager;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        audioManager = app.getSystemService(AudioManager.class);
        DartExecutor dart = new DartExecutor();
        // Every method call sent on the session channel is decoded and kept, so tests can see what
        // the listeners forwarded.
        dart.setDartMessageHandler("session", (message, reply) -> sent.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message)));
        controller.context = app;
        controller.audioManager = audioManager;
        controller.listeners = new ArrayList<>(Collections.singletonList(new SessionHandler(new MethodChannel(dart, "session"))));
    }

    private FocusRequest granted() {
        // Focus is requested as AUDIOFOCUS_GAIN, with a main-looper handler for change callbacks.
        FocusRequest request = new FocusRequest(AudioManager.AUDIOFOCUS_GAIN, new FocusListener(controller, 0),
                new Handler(Looper.getMainLooper()), null, false);
        // The request must be granted before it is stored. Storing it in audioFocusRequest is what
        // makes the controller treat focus as held.
        assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED, FocusApi.request(audioManager, (AudioFocusRequest) request.platformRequest));
        controller.audioFocusRequest = request;
        return request;
    }

    @Test
    public void focusHeldIsReleasedAndItsChangesReachTheListeners() {
        FocusRequest request = granted();
        assertTrue(controller.requestAudioFocus(Collections.emptyList())); // held already: no new request
        assertSame(request, controller.audioFocusRequest);
        ((FocusListener) ((AudioFocusRequest) request.platformRequest).getOnAudioFocusChangeListener())
                .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // A transient loss reaches the listeners as one call whose arguments are just the
        // focus-change value, and the request stays held.
        assertEquals(1, sent.size());
        assertEquals(Arrays.asList(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT), sent.get(0).arguments);

        // Release abandons exactly the platform request that was granted and clears the held one.
        assertTrue(controller.releaseAudioFocus());
        assertNull(controller.audioFocusRequest);
        ShadowAudioManager shadow = shadowOf(audioManager);
        assertSame(request.platformRequest, shadow.getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void aLastingLossGivesTheFocusUp() {
        FocusRequest request = granted();
        ((AudioFocusRequest) request.platformRequest).getOnAudioFocusChangeListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // A lasting loss drops the held request and abandons it, with no explicit release.
        assertNull(controller.audioFocusRequest);
        assertSame(request.platformRequest, shadowOf(audioManager).getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void requestsFailOnTheHiddenKeysAndWithoutAContext() {
        // Every hidden key is "": the gain is read again as the attributes map.
        assertThrows(ClassCastException.class,
                () -> controller.requestAudioFocus(Collections.singletonList(Collections.singletonMap("", AudioManager.AUDIOFOCUS_GAIN))));
        assertThrows(NullPointerException.class, () -> controller.requestAudioFocus(Collections.singletonList(Collections.emptyMap())));
        // Each test gets a fresh controller, so no request is held here. With the context also
        // cleared, release reports false.
        controller.context = null;
        assertFalse(controller.releaseAudioFocus());
    }

    /**
     * Each call returns a distinct owner, whose getLifecycle returns null.
     */
    private static LifecycleOwner owner() {
        return new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                return null;
            }
        };
    }

    @Test
    public void useCasesBindToOneOwnerUntilTheSessionStops() {
        // The proxy answers every method other than e with null.
        c0_2 info = (c0_2) Proxy.newProxyInstance(c0_2.class.getClassLoader(), new Class<?>[] {c0_2.class},
                (proxy, method, args) -> method.getName().equals("e") ? "0" : null); // camera id "0"
        b_2 cameraX = new b_2();
        cameraX.cameraRepository.cameras.add(new CameraSelection.Camera() {
            @Override
            public void o(boolean activeResourceUsed) {
            }

            @Override
            public c0_2 p() {
                return info;
            }
        });
        StateRegistry registry = new StateRegistry();
        // The coordinator and the first element of k share registry, so state changes made through
        // the controller show up in it.
        cameraX.cameraCoordinator = new b_2.Coordinator(registry);
        cameraX.k = new Triple<>(registry, null, null);
        controller.context = cameraX;
        controller.dataSource = new CameraRepository();
        controller.cipher = new HashSet<CameraKey>();
        controller.listeners = new Object();
        controller.callback = new HashMap<>();
        // An empty filter list, with the single camera in the repository.
        CameraSelection selection = new CameraSelection(Collections.emptyList());
        Preview preview = new Preview.Builder().build();
        UseCaseBatch batch = new UseCaseBatch(Collections.singletonList(preview));
        LifecycleOwner first = owner();

        BoundCamera camera = MediaSessionController.acquireSession(controller, first, selection, batch);
        assertTrue(camera.isBound(preview));
        assertSame(first, camera.getOwner());
        // Asking again for the same owner returns the same bound camera instead of binding anew.
        assertSame(camera, MediaSessionController.acquireSession(controller, first, selection, batch));
        // While first holds the camera, a different owner is refused.
        assertThrows(IllegalStateException.class, () -> MediaSessionController.acquireSession(controller, owner(), selection, batch));

        int[] told = {0};
        l0_2 observer = new l0_2(() -> told[0]++);
        registry.observers.add(observer);
        // State 2 is applied to the observer's mode and notifies it exactly once, as counted
        // through told.
        MediaSessionController.updateState(controller, 2);
        assertEquals(2, observer.mode);
        assertEquals(1, told[0]);
        // Stopping resets the registry state to 0 and unbinds the preview.
        controller.stopSession();
        assertEquals(0, registry.state);
        assertFalse(camera.isBound(preview));
    }
}
