package com.otaliastudios.transcoder.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import audio.FocusListener;
import audio.SessionHandler;
import focus.FocusApi;
import focus.FocusRequest;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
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
        dart.setDartMessageHandler("session", (message, reply) -> sent.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message)));
        controller.context = app;
        controller.audioManager = audioManager;
        controller.listeners = new ArrayList<>(Collections.singletonList(new SessionHandler(new MethodChannel(dart, "session"))));
    }

    private FocusRequest granted() {
        FocusRequest request = new FocusRequest(AudioManager.AUDIOFOCUS_GAIN, new FocusListener(controller, 0),
                new Handler(Looper.getMainLooper()), null, false);
        assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED, FocusApi.request(audioManager, (AudioFocusRequest) request.platformRequest));
        controller.audioFocusRequest = request;
        return request;
    }

    @Test
    public void focusHeldIsReleasedAndItsChangesReachTheListeners() {
        FocusRequest request = granted();
        ((FocusListener) ((AudioFocusRequest) request.platformRequest).getOnAudioFocusChangeListener())
                .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(1, sent.size());
        assertEquals(Arrays.asList(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT), sent.get(0).arguments);

        assertTrue(controller.releaseAudioFocus());
        assertNull(controller.audioFocusRequest);
        ShadowAudioManager shadow = shadowOf(audioManager);
        assertSame(request.platformRequest, shadow.getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void aLastingLossGivesTheFocusUp() {
        FocusRequest request = granted();
        ((AudioFocusRequest) request.platformRequest).getOnAudioFocusChangeListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNull(controller.audioFocusRequest);
        assertSame(request.platformRequest, shadowOf(audioManager).getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void requestsFailOnTheHiddenKeysAndWithoutAContext() {
        // Every hidden key is "": the gain is read again as the attributes map.
        assertThrows(ClassCastException.class,
                () -> controller.requestAudioFocus(Collections.singletonList(Collections.singletonMap("", AudioManager.AUDIOFOCUS_GAIN))));
        assertThrows(NullPointerException.class, () -> controller.requestAudioFocus(Collections.singletonList(Collections.emptyMap())));
        controller.context = null;
        assertFalse(controller.releaseAudioFocus());
    }

    @Test
    public void listsTheOutputDevices() {
        shadowOf(audioManager).setOutputDevices(Arrays.asList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build(),
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build()));
        List<Object> devices = controller.getAudioDevices(AudioManager.GET_DEVICES_OUTPUTS);
        assertEquals(2, devices.size());
        // All keys are the hidden "", so each map keeps the last pair: the device type.
        assertEquals(AudioDeviceInfo.TYPE_WIRED_HEADPHONES, ((Map<?, ?>) devices.get(1)).get(""));
    }
}
