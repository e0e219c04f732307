/*
 * Sends one method call into the engine that MainActivity configured and prints the reply. It
 * reads the channel, the method and JSON arguments from system properties and converts the JSON
 * into maps, lists and plain values. It then encodes the call with StandardMethodCodec and sends
 * it either by channel name or straight to a registered handler picked by position. Finally it
 * pumps the main looper until the reply arrives or ten seconds pass. The "#" form only prints each
 * registered handler and returns.
 */
package io.openim;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (run by ./start, not by the test suite): builds the activity under
 * Robolectric, lets it configure the engine, then plays the Dart side for one method call given
 * as system properties start.channel, start.method and start.args (JSON), and prints the reply.
 * The channel "#N" is the Nth handler set on the messenger; "#" lists them all.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String channel = System.getProperty("start.channel", "");
        String method = System.getProperty("start.method", "");
        // start.args defaults to the JSON text null, which fromJson turns into a Java null, so the
        // call then carries no arguments.
        Object arguments = fromJson(new JSONTokener(System.getProperty("start.args", "null")).nextValue());
        DartExecutor executor = Robolectric.buildActivity(MainActivity.class).setup().get()
                .getFlutterEngine().getDartExecutor();
        if (channel.equals("#")) {
            // Handlers are numbered from 1 in registration order, the same numbering the "#N" form
            // uses below.
            for (int i = 0; i < executor.handlersSet.size(); i++) {
                Map.Entry<String, BinaryMessenger.BinaryMessageHandler> set = executor.handlersSet.get(i);
                System.out.println("#" + (i + 1) + " '" + set.getKey() + "' " + appHandler(set.getValue()).getClass().getName());
            }
            return;
        }
        AtomicReference<String> answer = new AtomicReference<>();
        ByteBuffer call = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments));
        // A null reply means no handler answered. Otherwise decodeEnvelope returns the success
        // value or throws FlutterException, which carries the error code, message and details.
        BinaryMessenger.BinaryReply toDart = reply -> {
            if (reply == null) {
                answer.set("not implemented");
                return;
            }
            try {
                answer.set("success: " + StandardMethodCodec.INSTANCE.decodeEnvelope(reply));
            } catch (FlutterException e) {
                answer.set("error: " + e.code + ", " + e.getMessage() + ", " + e.details);
            }
        };
        if (channel.startsWith("#")) {
            // "#3" becomes index 2 of handlersSet, and the call is delivered to that handler
            // directly instead of being looked up by channel name.
            DartExecutor.deliver(executor.handlersSet.get(Integer.parseInt(channel.substring(1)) - 1).getValue(), call, toDart);
        } else {
            executor.handleMessageFromDart(channel, call, toDart);
        }
        // answer stays null until the reply callback runs. Idling 50 ms per pass also runs delayed
        // tasks on the main looper.
        for (long end = System.currentTimeMillis() + 10_000; answer.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        System.out.println("reply to " + method + " on channel '" + channel + "': "
                + (answer.get() == null ? "none within 10 s" : answer.get()));
    }

    /** The handler that the app's code set: a channel's wrapper keeps it in its field "handler". */
    private static Object appHandler(BinaryMessenger.BinaryMessageHandler handler) throws Exception {
        // A handler whose class lies outside io.flutter.plugin.common was set by the app itself
        // and is returned as it is.
        if (!handler.getClass().getName().startsWith("io.flutter.plugin.common.")) {
            return handler;
        }
        Field field = handler.getClass().getDeclaredField("handler");
        field.setAccessible(true);
        return field.get(handler);
    }

    /**
     * Converts org.json values recursively, turning JSONObject.NULL into null and passing numbers,
     * strings and booleans through as parsed. For example, {"a":[1,null]} becomes a map from a to
     * the list 1, null.
     */
    private static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) value).get(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJson(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
