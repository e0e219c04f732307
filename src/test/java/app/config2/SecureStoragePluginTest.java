/*
 * These tests run FilePickerPlugin's storage channel through a real FlutterEngine. Each call
 * encodes a MethodCall with StandardMethodCodec and delivers it as a message from Dart. It then
 * drains the plugin's worker looper and the main looper, and decodes the reply envelope. Written
 * values must not appear in plain text in the plugin's SharedPreferences, and a stored value the
 * plugin did not write must come back as an error.
 */
package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugins.DartSide;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureStoragePluginTest {
    private FlutterEngine engine;
    private FilePickerPlugin plugin;

    @Before
    public void setUp() {
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // Adding only when the plugin is absent leaves a single instance whichever way the engine
        // was set up.
        if (!engine.getPlugins().has(FilePickerPlugin.class)) {
            engine.getPlugins().add(new FilePickerPlugin());
        }
        DartSide.reattach(engine, FilePickerPlugin.class);
        // The plugin is fetched back from the engine so the test works with the instance that is
        // attached.
        plugin = (FilePickerPlugin) engine.getPlugins().get(FilePickerPlugin.class);
    }

    /** The key goes under the hidden argument name "" (which also names the options: none then). */
    private Object call(String method, String key, String value) {
        Map<String, Object> args = new HashMap<>();
        args.put("", key);
        if (value != null) {
            args.put("value", value);
        }
        // The NO_REPLY sentinel stays if nothing answers; a null reply means no handler took the
        // method and is turned into NOT_IMPLEMENTED.
        AtomicReference<Object> answer = new AtomicReference<>(DartSide.NO_REPLY);
        engine.getDartExecutor().handleMessageFromDart("",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)),
                reply -> answer.set(reply == null ? DartSide.NOT_IMPLEMENTED : reply));
        // Work queued on the plugin's worker thread runs first, then anything it posts to the main
        // looper, so the answer is set before it is read.
        shadowOf(plugin.workerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        Object raw = answer.get();
        // decodeEnvelope returns the value or throws FlutterException for an error envelope, and
        // the corrupt-value test relies on that throw.
        return raw instanceof ByteBuffer ? StandardMethodCodec.INSTANCE.decodeEnvelope((ByteBuffer) raw) : raw;
    }

    private SharedPreferences store() {
        // Takes the first session's preferences, which exists only after a call has opened a
        // session.
        return plugin.sessions.values().iterator().next().preferences;
    }

    @Test
    public void writesReadsListsChecksAndDeletesValuesStoredEncrypted() {
        // A successful write answers null.
        assertNull(call("write", "token", "s3cret-value"));
        assertEquals("s3cret-value", call("read", "token", null));
        assertEquals(true, call("containsKey", "token", null));
        // readAll returns every stored pair whatever key argument is passed.
        assertEquals(Collections.singletonMap("token", "s3cret-value"), call("readAll", "token", null));
        // No stored preference value may contain the secret's text.
        for (Object stored : store().getAll().values()) {
            assertFalse(stored.toString().contains("s3cret"));
        }
        call("delete", "token", null);
        assertNull(call("read", "token", null));
        assertEquals(false, call("containsKey", "token", null));
        call("write", "a", "1");
        call("write", "b", "2");
        // deleteAll clears every key, not only a.
        call("deleteAll", "a", null);
        assertTrue(((Map<?, ?>) call("readAll", "a", null)).isEmpty());
    }

    @Test
    public void corruptStoredValueIsAnErrorAndUnknownMethodIsNotImplemented() {
        call("write", "token", "value");
        // The stored key is read from the preferences rather than built by the test.
        String key = store().getAll().keySet().iterator().next();
        // Replaces the stored value with text the plugin did not write, so reading it back must
        // fail.
        store().edit().putString(key, "bm90LWEtY2lwaGVydGV4dA==").commit();
        try {
            call("read", "token", null);
            fail();
        } catch (FlutterException expected) {
        }
        // An unknown method gets a null reply, which call turns into NOT_IMPLEMENTED.
        assertSame(DartSide.NOT_IMPLEMENTED, call("frobnicate", "token", null));
    }
}
