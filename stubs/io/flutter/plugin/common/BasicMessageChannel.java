// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves: a named channel of
// messages in a given codec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;
    private final BinaryMessenger.TaskQueue taskQueue;

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this(messenger, name, codec, null);
    }

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec,
                               BinaryMessenger.TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void send(T message) {
        send(message, null);
    }

    public void send(T message, Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        BinaryMessenger.BinaryMessageHandler binaryHandler = handler == null ? null : new IncomingMessageHandler(handler);
        if (taskQueue != null) {
            messenger.setMessageHandler(name, binaryHandler, taskQueue);
        } else {
            messenger.setMessageHandler(name, binaryHandler);
        }
    }

    private final class IncomingMessageHandler implements BinaryMessenger.BinaryMessageHandler {
        private final MessageHandler<T> handler;

        IncomingMessageHandler(MessageHandler<T> handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
            // A handler that throws lets the exception escape here, unlike Flutter, which catches
            // a RuntimeException, logs it and replies with null.
            handler.onMessage(codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value)));
        }
    }
}
