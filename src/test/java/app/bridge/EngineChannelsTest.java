/*
 * Tests the Flutter engine's system channels as EngineChannels provides them. Messages go through
 * the engine's DartExecutor via DartSide.call, and the decoded reply is checked. Each test gets a
 * new engine whose channels object holds the handlers the tests replace: the keyboard holder, the
 * mouseCursor handler and the processText processor. The cases cover replies before and after an
 * activity attaches, MainActivity creating the channels at start, text handed to a processor
 * through CallbackHandler, and PluginHandler turning a thrown exception into an error reply.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.DartSide;
import io.openim.MainActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import media.ValueSource;
import media.ValueStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import remote.ConfigHolder;
import store.StoreHandler;

/** The engine's own channels, made by the engine stand-in at its start; hidden channel and method names are "". */
@RunWith(RobolectricTestRunner.class)
public class EngineChannelsTest {
    private DartExecutor executor;
    /**
     * The engine's channels, cast to EngineChannels so the tests can reach and replace their
     * handlers.
     */
    private EngineChannels channels;

    /** The activity installs the process's crash handler; the other tests in this JVM keep theirs. */
    private final Thread.UncaughtExceptionHandler savedCrashHandler = Thread.getDefaultUncaughtExceptionHandler();

    @org.junit.After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(savedCrashHandler);
    }

    @Before
    public void setUp() {
        // A fresh engine for each test, so handlers set in one test do not reach the next.
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication(), false);
        executor = engine.getDartExecutor();
        channels = (EngineChannels) engine.getSystemChannels();
    }

    @Test
    public void platformChannelAnswersOnceTheActivityAttachesItsPlatformPlugin() {
        // No platform plugin yet: the call stays unanswered, as in Flutter.
        assertSame(DartSide.NO_REPLY, DartSide.call(executor, "", "", null));
        // attach gives the platform channel the activity it needs before it can answer calls.
        channels.attach(Robolectric.buildActivity(Activity.class).setup().get());
        // No hidden method name matches a known one, so the call is not implemented.
        assertSame(DartSide.NOT_IMPLEMENTED, DartSide.call(executor, "", "", null));
    }

    @Test
    public void theProgramsStartMakesTheEngineChannels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The engine MainActivity builds already answers on flutter/keyboard, with an empty map
        // since nothing is pressed.
        assertEquals(Collections.emptyMap(), DartSide.call(activity.getFlutterEngine().getDartExecutor(), "flutter/keyboard", "", null));
    }

    @Test
    public void keyboardStateIsEmptyWithoutAHandlerThenThePressedKeys() {
        assertEquals(Collections.emptyMap(), DartSide.call(executor, "flutter/keyboard", "", null));
        ValueStore pressed = new ValueStore();
        pressed.values.put("65", 97L);
        // The holder reads from its sources, so the stored pair "65" → 97 comes back as the
        // keyboard state.
        channels.keyboard.holder = new ConfigHolder(new ValueSource[] {pressed});
        assertEquals(Collections.singletonMap("65", 97L), DartSide.call(executor, "flutter/keyboard", "", null));
    }

    @Test
    public void mouseCursorCallsMatchNoHiddenMethodAndStayUnanswered() {
        List<String> activated = new ArrayList<>();
        // Records each cursor the handler is asked to activate; the list must stay empty.
        channels.mouseCursor.handler = (io.flutter.plugin.mouse.a_2) activated::add;
        assertSame(DartSide.NO_REPLY, DartSide.call(executor, "flutter/mousecursor", "", Collections.singletonMap("", "click")));
        assertTrue(activated.isEmpty());
    }

    @Test
    public void processTextHandsTheTextToTheProcessor() {
        List<Object> seen = new ArrayList<>();
        // Stands in for the processor: it records the id, the text and the read-only flag, then
        // answers with the upper-cased text.
        channels.processText.second = new StoreHandler() {
            @Override public Map<String, String> readAll() { return Collections.emptyMap(); }
            @Override public void handle(String id, String text, boolean readOnly, MethodChannel.Result result) {
                seen.addAll(Arrays.asList(id, text, readOnly));
                result.success(text.toUpperCase());
            }
        };
        Object[] answer = new Object[1];
        // CallbackHandler kind 9 takes the three list arguments in order and forwards them, with
        // the caller's result, to the processor, so "abc" comes back as "ABC".
        new CallbackHandler(channels.processText, 9).onMethodCall(new MethodCall("", new ArrayList<>(Arrays.asList("id1", "abc", true))),
                new MethodChannel.Result() {
                    @Override public void success(Object result) { answer[0] = result; }
                    @Override public void error(String code, String message, Object details) { answer[0] = code; }
                    @Override public void notImplemented() { answer[0] = "none"; }
                });
        assertEquals(Arrays.asList("id1", "abc", true), seen);
        assertEquals("ABC", answer[0]);
    }

    @Test
    public void methodDispatchAnswersTheResultOrTheErrorEnvelope() {
        MethodChannel channel = new MethodChannel(executor, "dispatch");
        // PluginHandler kind 0 wraps a handler that echoes its arguments, or throws when the
        // method is "boom".
        executor.setMessageHandler("dispatch", new PluginHandler(channel, 0, (MethodChannel.MethodCallHandler) (call, result) -> {
            if (call.method.equals("boom")) throw new IllegalStateException("bad state");
            result.success(call.arguments);
        }));
        // Calling echo with 7 returns 7 unchanged.
        assertEquals(7, DartSide.call(executor, "dispatch", "echo", 7));
        try {
            DartSide.call(executor, "dispatch", "boom", null);
            fail();
        } catch (FlutterException e) {
            // The thrown exception arrives as an error reply with code "error" and the exception's
            // message.
            assertEquals("error", e.code);
            assertEquals("bad state", e.getMessage());
        }
    }
}
