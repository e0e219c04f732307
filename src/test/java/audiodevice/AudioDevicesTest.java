/*
 * Tests audio output routing. audioSwitch is built with a device manager, a priority list of
 * output classes and a change callback, and keeps its known outputs sorted by that list.
 * AudioRouteMonitor turns platform device add and remove callbacks into outputs for it. Other
 * tests sort aspect ratios against a target, fold outputs into a list without repeats, and pass
 * AudioDeviceCallbackDispatcher a different target and number in each case.
 */
package audiodevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Rational;
import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import org.robolectric.RuntimeEnvironment;
import app.compare.MixedComparator;
import audio.output.AudioOutput;
import audio.output.BluetoothOutput;
import audio.output.EarpieceOutput;
import audio.output.SpeakerOutput;
import audio.output.WiredOutput;
import audio.route.AudioRouteMonitor;
import com.llfbandit.record.record.bluetooth.BluetoothReceiver;
import com.otaliastudios.transcoder.internal.k_2;
import com.twilio.audioswitch.a_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.Shadows;
import playback.PlaybackSession;
import playerstate.PlayerSource;

@RunWith(RobolectricTestRunner.class)
public class AudioDevicesTest {
    /**
     * Builds an AudioDeviceInfo of the given type with an empty profile list, using Robolectric's
     * builder.
     */
    private static AudioDeviceInfo device(int type) {
        return AudioDeviceInfoBuilder.newBuilder().setType(type).setProfiles(new ArrayList<>()).build();
    }

    @Test
    public void switchKeepsDevicesInPriorityOrder() {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> changes = new ArrayList<>();
        a_2 audioSwitch = new a_2(new a_2.DeviceManager(context),
                Arrays.asList(BluetoothOutput.class, WiredOutput.class, EarpieceOutput.class, SpeakerOutput.class),
                (devices, selected) -> { changes.add(selected); return Unit.INSTANCE; });
        // After each new output, the callback reports the highest-ranked output as selected: first
        // the speaker, then the earpiece, then Bluetooth. The repeated earpiece adds no fourth
        // callback.
        audioSwitch.addDevice(new SpeakerOutput());
        audioSwitch.addDevice(new EarpieceOutput());
        audioSwitch.addDevice(new BluetoothOutput("headset"));
        audioSwitch.addDevice(new EarpieceOutput()); // already known: no change
        // availableDevices follows the priority list (Bluetooth, earpiece, speaker), not the order
        // of adding.
        assertEquals(Arrays.asList(new BluetoothOutput("headset"), new EarpieceOutput(), new SpeakerOutput()), new ArrayList<>(audioSwitch.availableDevices));
        assertEquals(Arrays.asList(new SpeakerOutput(), new EarpieceOutput(), new BluetoothOutput("headset")), changes);
        // A user choice wins over priority: updateSelection selects the speaker even though the
        // Bluetooth output ranks higher.
        audioSwitch.userSelectedDevice = new SpeakerOutput();
        a_2.updateSelection(audioSwitch, false);
        assertEquals(new SpeakerOutput(), audioSwitch.selected);
    }

    @Test
    public void routeMonitorFeedsTheSwitch() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        List<Object> selections = new ArrayList<>();
        a_2 audioSwitch = new a_2(new a_2.DeviceManager(context),
                Arrays.asList(BluetoothOutput.class, WiredOutput.class, EarpieceOutput.class, SpeakerOutput.class),
                (devices, selected) -> { selections.add(selected); return Unit.INSTANCE; });
        AudioRouteMonitor monitor = new AudioRouteMonitor(manager, new Handler(Looper.getMainLooper()));
        monitor.setListener(audioSwitch);
        AudioDeviceInfo speaker = device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
        AudioDeviceInfo wired = device(AudioDeviceInfo.TYPE_WIRED_HEADSET);
        // The speaker and wired headset become outputs, but the telephony device adds none. The
        // wired output ranks before the speaker.
        monitor.onAudioDevicesAdded(new AudioDeviceInfo[] {speaker, wired, device(AudioDeviceInfo.TYPE_TELEPHONY)});
        assertEquals(Arrays.asList(new WiredOutput(), new SpeakerOutput()), new ArrayList<>(audioSwitch.availableDevices));
        audioSwitch.userSelectedDevice = new WiredOutput();
        // Removing the wired headset the user had chosen clears userSelectedDevice and falls back
        // to the speaker.
        monitor.onAudioDevicesRemoved(new AudioDeviceInfo[] {wired});
        assertEquals(Arrays.asList(new SpeakerOutput()), new ArrayList<>(audioSwitch.availableDevices));
        assertNull(audioSwitch.userSelectedDevice);
        assertEquals(new SpeakerOutput(), audioSwitch.selected);
        // With the shadow reporting only the speaker as an output device, the speaker type is
        // found and the Bluetooth type is not.
        Shadows.shadowOf(manager).setOutputDevices(Arrays.asList(speaker));
        assertTrue(monitor.hasDeviceOfType(new SpeakerOutput()));
        assertEquals(false, monitor.hasDeviceOfType(new BluetoothOutput("x")));
    }

    @Test
    public void ratiosClosestToTargetFirst() {
        List<Rational> ratios = new ArrayList<>(Arrays.asList(new Rational(1, 1), new Rational(16, 9), new Rational(4, 3)));
        // Against the target 3/2, 4/3 is about 0.167 away, 16/9 about 0.278 and 1/1 0.5. The
        // expected order runs from nearest to farthest.
        ratios.sort(new MixedComparator(new Rational(3, 2)));
        assertEquals(Arrays.asList(new Rational(4, 3), new Rational(16, 9), new Rational(1, 1)), ratios);
    }

    @Test
    public void webrtcListsTheSwitchDevicesOnceInPriorityOrder() {
        Context context = RuntimeEnvironment.getApplication();
        a_2 audioSwitch = new a_2(new a_2.DeviceManager(context),
                Arrays.asList(BluetoothOutput.class, WiredOutput.class, EarpieceOutput.class, SpeakerOutput.class), null);
        AudioRouteMonitor monitor = new AudioRouteMonitor((AudioManager) context.getSystemService(Context.AUDIO_SERVICE), new Handler(Looper.getMainLooper()));
        monitor.setListener(audioSwitch);
        monitor.onAudioDevicesAdded(new AudioDeviceInfo[] {device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER),
                device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE), device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)});
        com.valsaza.webrtc.audio.b_2 listing = new com.valsaza.webrtc.audio.b_2(0);
        Object listed = new ArrayList<AudioOutput>();
        // invoke takes the list built so far and one output, and returns the list for the next
        // step. The loop folds the three outputs in priority order, and passing an earpiece again
        // leaves one earpiece entry.
        for (AudioOutput output : audioSwitch.availableDevices) listed = listing.invoke(listed, output);
        listed = listing.invoke(listed, new EarpieceOutput()); // a device already listed stays once
        assertEquals(Arrays.asList(BluetoothOutput.class, EarpieceOutput.class, SpeakerOutput.class),
                ((List<?>) listed).stream().map(Object::getClass).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void deviceCallbacksReachListenersAndReceiver() {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> sent = new ArrayList<>();
        // The lambda keeps the first argument of each call, so the test can open the list of
        // device maps that was sent.
        k_2 channel = (method, args) -> sent.add(args[0]);
        AudioDeviceInfo speaker = device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
        new AudioDeviceCallbackDispatcher(channel, 1).onAudioDevicesAdded(new AudioDeviceInfo[] {speaker});
        Map<?, ?> mapped = (Map<?, ?>) ((List<?>) sent.get(0)).get(0);
        // Each device is sent as a map whose "type" entry holds the platform type constant.
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, mapped.get("type"));

        BluetoothReceiver receiver = new BluetoothReceiver(context);
        AudioDeviceInfo echo = device(AudioDeviceInfo.TYPE_ECHO_REFERENCE);
        new AudioDeviceCallbackDispatcher(receiver, 0).onAudioDevicesAdded(new AudioDeviceInfo[] {echo});
        // The echo-reference device, passed through the dispatcher built for the receiver, leaves
        // receiver.e empty.
        assertTrue(receiver.e.isEmpty());
    }

    @Test
    public void routedDeviceRemovalRepublishes() {
        Context context = RuntimeEnvironment.getApplication();
        AudioDeviceInfo wired = device(AudioDeviceInfo.TYPE_WIRED_HEADSET);
        List<AudioCapabilities> published = new ArrayList<>();
        // The session starts routed to the wired headset through PlayerSource, and its callback
        // collects each AudioCapabilities it publishes.
        PlaybackSession session = new PlaybackSession(context, AudioAttributes.DEFAULT, new PlayerSource(wired),
                caps -> { published.add(caps); return Unit.INSTANCE; });
        AudioDeviceCallbackDispatcher dispatcher = new AudioDeviceCallbackDispatcher(session, 2);
        // Removing a device other than the routed one keeps the source and publishes nothing.
        // Removing the routed wired headset then clears source and publishes exactly once.
        dispatcher.onAudioDevicesRemoved(new AudioDeviceInfo[] {device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)});
        assertEquals(wired, session.source.device);
        dispatcher.onAudioDevicesRemoved(new AudioDeviceInfo[] {wired});
        assertNull(session.source);
        assertEquals(1, published.size());
    }
}
