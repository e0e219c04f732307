package io.flutter.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Plays the Dart side in tests: sends a method call over the messenger and decodes the reply. */
public final class DartSide {
    public static final Object NOT_IMPLEMENTED = new Object();
    public static final Object NO_REPLY = new Object();

    private DartSide() {}

    /** The decoded result; NOT_IMPLEMENTED; NO_REPLY; or throws the error reply as FlutterException. */
    public static Object call(DartExecutor executor, String channel, String method, Object arguments) {
        AtomicReference<Object> answer = new AtomicReference<>(NO_REPLY);
        AtomicReference<ByteBuffer> raw = new AtomicReference<>();
        executor.handleMessageFromDart(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)),
                reply -> {
                    raw.set(reply);
                    answer.set(reply == null ? NOT_IMPLEMENTED : null);
                });
        shadowOf(Looper.getMainLooper()).idle();
        return raw.get() != null ? StandardMethodCodec.INSTANCE.decodeEnvelope(raw.get()) : answer.get();
    }

    /** A result that keeps what each call answers: its result, or "error". */
    public static MethodChannel.Result answersInto(List<Object> answers) {
        return new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answers.add(result);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add("error");
            }

            @Override
            public void notImplemented() {
            }
        };
    }

    /** Re-attaches the instance the registrant added, so that it owns the channels whose hidden names it shares. */
    public static void reattach(FlutterEngine engine, Class<? extends FlutterPlugin> pluginClass) {
        FlutterPlugin plugin = engine.getPlugins().get(pluginClass);
        engine.getPlugins().remove(pluginClass);
        engine.getPlugins().add(plugin);
    }
}
