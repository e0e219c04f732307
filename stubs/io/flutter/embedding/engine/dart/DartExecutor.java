// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves. The real executor runs
// the Dart VM; this one only carries messages: platform handlers answer what the Dart side sends
// (handleMessageFromDart), and what the platform sends reaches the handler that plays the Dart side
// on that channel (setDartMessageHandler), or is answered with null when there is none. It also keeps
// every handler set, in order, since handlers set on one name replace one another (read by the start).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> platformHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();
    public final List<Map.Entry<String, BinaryMessageHandler>> handlersSet = new ArrayList<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /** Copies what a sender wrote (up to the buffer's position) into a buffer read from position 0. */
    static ByteBuffer received(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        ByteBuffer written = message.duplicate();
        written.flip();
        ByteBuffer copy = ByteBuffer.allocateDirect(written.remaining());
        copy.put(written);
        copy.flip();
        return copy.order(ByteOrder.nativeOrder());
    }

    public static void deliver(BinaryMessageHandler handler, ByteBuffer message, BinaryReply callback) {
        if (handler == null) {
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        handler.onMessage(received(message), reply -> {
            if (callback != null) {
                callback.reply(received(reply));
            }
        });
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        deliver(dartHandlers.get(channel), message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
            handlersSet.add(new AbstractMap.SimpleImmutableEntry<>(channel, handler));
        }
    }

    /** The Dart side sends a message to the platform handler of a channel. */
    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply callback) {
        deliver(platformHandlers.get(channel), message, callback);
    }

    /** The Dart side listens on a channel for what the platform sends. */
    public void setDartMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }
}
