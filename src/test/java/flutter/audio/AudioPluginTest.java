/*
 * Drives AudioPlugin through a FlutterEngine's Dart executor the way Dart would. A player is
 * created by id on channel "", receives load, play and pause calls on METHODS plus the id, and
 * reports state maps on EVENTS plus the id. listen installs a handler that appends each decoded
 * event to the shared events list, and the tests read its last entry. call runs the main looper
 * once, while await keeps advancing it until a reply arrives. A generated one-second WAV is the
 * media played.
 */
package flutter.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugins.DartSide;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioPluginTest {
    private static final String METHODS = "com.rentedor.just_audio.methods.";
    private static final String EVENTS = "com.rentedor.just_audio.events.";
    private final List<Map<?, ?>> events = new ArrayList<>();
    private FlutterEngine engine;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        engine = new FlutterEngine(app);
        // If the engine already holds an AudioPlugin, that instance is re-attached through
        // DartSide.reattach rather than a second one being added.
        if (engine.getPlugins().has(AudioPlugin.class)) {
            DartSide.reattach(engine, AudioPlugin.class);
        } else {
            engine.getPlugins().add(new AudioPlugin());
        }
    }

    private Object call(String channel, String method, Object arguments) {
        return DartSide.call(engine.getDartExecutor(), channel, method, arguments);
    }

    /** Sends a call and runs the main looper until the answer came (players answer a load once prepared). */
    private Object await(String channel, String method, Object arguments) throws InterruptedException {
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(channel,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), reply::set);
        // At most 400 rounds, each advancing looper time by 10 ms and sleeping 5 ms of real time.
        // That allows up to 4 seconds of looper time before the assertion below fails.
        for (int i = 0; i < 400 && reply.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertNotNull("no answer to " + method, reply.get());
        // An error envelope makes decodeEnvelope throw FlutterException, which the missing-file
        // test expects.
        return StandardMethodCodec.INSTANCE.decodeEnvelope(reply.get());
    }

    private void listen(String id) {
        engine.getDartExecutor().setDartMessageHandler(EVENTS + id, (message, reply) -> {
            if (message != null) { // null ends the stream
                events.add((Map<?, ?>) StandardMethodCodec.INSTANCE.decodeEnvelope(message));
            }
        });
        // Sending "listen" on the event channel starts the stream; events then arrive through the
        // handler set above.
        call(EVENTS + id, "listen", null);
    }

    private Map<String, Object> source(Uri uri) {
        Map<String, Object> source = new HashMap<>();
        source.put("type", "progressive");
        source.put("uri", uri.toString());
        // The load call expects the source map under the key "audioSource".
        return Collections.singletonMap("audioSource", (Object) source);
    }

    /** One second of a 440 Hz tone, 8 kHz mono 16-bit PCM, as a WAV file. */
    private File writeWav() throws IOException {
        int rate = 8000;
        // 44 header bytes plus 8000 samples of 2 bytes each gives 16044 bytes in all.
        ByteBuffer data = ByteBuffer.allocate(44 + rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own field: 36 + 16000 = 16040.
        data.put("RIFF".getBytes()).putInt(36 + rate * 2).put("WAVE".getBytes());
        // The fmt chunk is 16 bytes: PCM format 1, one channel, 8000 Hz, 16000 bytes per second,
        // 2-byte frames and 16 bits per sample.
        data.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16);
        data.put("data".getBytes()).putInt(rate * 2);
        for (int i = 0; i < rate; i++) {
            // An amplitude of 8000 stays well inside the 16-bit sample range.
            data.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        File file = new File(app.getCacheDir(), "tone.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.array());
        }
        return file;
    }

    @Test
    public void aPlayerLoadsPlaysReportsAndIsDisposed() throws Exception {
        assertNull(call("", "init", Collections.singletonMap("id", "p1")));
        listen("p1");
        Map<?, ?> loaded = (Map<?, ?>) await(METHODS + "p1", "load", source(Uri.fromFile(writeWav())));
        // The duration is reported in microseconds: one second is 1,000,000, accepted within
        // 1,000.
        assertEquals(1_000_000L, ((Number) loaded.get("duration")).longValue(), 1_000);
        assertEquals(new HashMap<>(), await(METHODS + "p1", "play", new HashMap<>()));
        Map<?, ?> last = events.get(events.size() - 1);
        assertEquals(3, last.get("processingState")); // ready
        assertEquals(true, last.get("playing"));
        assertTrue(last.containsKey("updatePosition"));
        for (int i = 0; i < 30; i++) { // plays to the end; the position loop reports the moves
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        last = events.get(events.size() - 1);
        assertEquals(4, last.get("processingState")); // completed
        // At completion the position equals the full duration, 1,000,000 microseconds.
        assertEquals(1_000_000L, ((Number) last.get("updatePosition")).longValue());

        assertEquals(new HashMap<>(), call("", "disposePlayer", Collections.singletonMap("id", "p1")));
        assertEquals(0, events.get(events.size() - 1).get("processingState")); // idle
        // After dispose the player's method channel is unhandled, so the call gets a null reply,
        // which DartSide maps to NOT_IMPLEMENTED.
        assertSame(DartSide.NOT_IMPLEMENTED, call(METHODS + "p1", "play", null));
    }

    @Test
    public void aMissingFileFailsTheLoadAndIdsAreUnique() throws Exception {
        call("", "init", Collections.singletonMap("id", "p2"));
        // A second init with the same id is answered with an error.
        assertThrows(FlutterException.class, () -> call("", "init", Collections.singletonMap("id", "p2")));
        assertThrows(FlutterException.class, () -> call(METHODS + "p2", "play", null)); // nothing loaded
        // Loading a file that does not exist also fails; it goes through await because a load
        // answers later.
        assertThrows(FlutterException.class,
                () -> await(METHODS + "p2", "load", source(Uri.fromFile(new File(app.getCacheDir(), "missing.wav")))));
        // Methods that the "" channel does not handle come back as not implemented.
        assertSame(DartSide.NOT_IMPLEMENTED, call("", "shuffle", null));
        call("", "disposeAllPlayers", null);
        // disposeAllPlayers removes p2's channel handler as well.
        assertSame(DartSide.NOT_IMPLEMENTED, call(METHODS + "p2", "pause", null));
    }
}
