// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves: a named channel of
// method calls, decoded for its handler and answered through a Result.
package io.flutter.plugin.common;

import android.util.Log;
import java.nio.ByteBuffer;

public class MethodChannel {
    private final BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec;
    private final BinaryMessenger.TaskQueue taskQueue;

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this(messenger, name, codec, null);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec,
                         BinaryMessenger.TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : reply -> {
                    // Only FlutterException is caught, so any other RuntimeException from decoding
                    // or the callback escapes in this stub; Flutter catches and logs it.
                    try {
                        if (reply == null) {
                            callback.notImplemented();
                        } else {
                            callback.success(codec.decodeEnvelope(reply));
                        }
                    } catch (FlutterException e) {
                        callback.error(e.code, e.getMessage(), e.details);
                    }
                });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        BinaryMessenger.BinaryMessageHandler binaryHandler = handler == null ? null : new IncomingMethodCallHandler(handler);
        if (taskQueue != null) {
            messenger.setMessageHandler(name, binaryHandler, taskQueue);
        } else {
            messenger.setMessageHandler(name, binaryHandler);
        }
    }

    private final class IncomingMethodCallHandler implements BinaryMessenger.BinaryMessageHandler {
        private final MethodCallHandler handler;

        IncomingMethodCallHandler(MethodCallHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                handler.onMethodCall(call, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                reply.reply(codec.encodeErrorEnvelopeWithStacktrace("error", e.getMessage(), null,
                        Log.getStackTraceString(e)));
            }
        }
    }
}
