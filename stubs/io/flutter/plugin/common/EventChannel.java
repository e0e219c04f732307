// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves: a named stream of
// events, started by the Dart side's "listen" call and stopped by its "cancel" call.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public EventChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public EventChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, new IncomingStreamRequestHandler(handler));
    }

    private final class IncomingStreamRequestHandler implements BinaryMessenger.BinaryMessageHandler {
        private final StreamHandler handler;
        private final AtomicReference<EventSink> active = new AtomicReference<>();

        IncomingStreamRequestHandler(StreamHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
            MethodCall call = codec.decodeMethodCall(message);
            if ("listen".equals(call.method)) {
                EventSink sink = new EventSink() {
                    @Override
                    public void success(Object event) {
                        if (active.get() == this) {
                            messenger.send(name, codec.encodeSuccessEnvelope(event));
                        }
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        if (active.get() == this) {
                            messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                        }
                    }

                    @Override
                    public void endOfStream() {
                        // Clearing the sink makes a later cancel fail without calling onCancel;
                        // Flutter only marks the sink ended, so cancel still reaches onCancel.
                        if (active.getAndSet(null) == this) {
                            messenger.send(name, null);
                        }
                    }
                };
                if (active.getAndSet(sink) != null) {
                    // An exception from onCancel escapes here; Flutter logs it and still starts
                    // the new stream.
                    handler.onCancel(null);
                }
                try {
                    handler.onListen(call.arguments, sink);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    active.set(null);
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else if ("cancel".equals(call.method)) {
                if (active.getAndSet(null) != null) {
                    // An exception from onCancel escapes with no reply; Flutter logs it and
                    // replies with an error envelope.
                    handler.onCancel(call.arguments);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } else {
                    reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
                }
            } else {
                reply.reply(null);
            }
        }
    }
}
