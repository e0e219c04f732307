package io.openim;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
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
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String channel = System.getProperty("start.channel", "");
        String method = System.getProperty("start.method", "");
        Object arguments = fromJson(new JSONTokener(System.getProperty("start.args", "null")).nextValue());
        Class<? extends FlutterFragmentActivity> activityClass;
        try {
            activityClass = Class.forName(System.getProperty("start.activity", "io.openim.MainActivity"))
                    .asSubclass(FlutterFragmentActivity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(e.getMessage() + " is not in the build yet: starting the engine's activity base,"
                    + " which registers the plugins that are");
            activityClass = FlutterFragmentActivity.class;
        }
        FlutterFragmentActivity activity = Robolectric.buildActivity(activityClass).setup().get();
        AtomicReference<String> answer = new AtomicReference<>();
        ByteBuffer call = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments));
        activity.getFlutterEngine().getDartExecutor().handleMessageFromDart(channel, call, reply -> {
            if (reply == null) {
                answer.set("not implemented");
                return;
            }
            try {
                answer.set("success: " + StandardMethodCodec.INSTANCE.decodeEnvelope(reply));
            } catch (FlutterException e) {
                answer.set("error: " + e.code + ", " + e.getMessage() + ", " + e.details);
            }
        });
        for (long end = System.currentTimeMillis() + 10_000; answer.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        System.out.println("reply to " + method + " on channel '" + channel + "': "
                + (answer.get() == null ? "none within 10 s" : answer.get()));
    }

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
