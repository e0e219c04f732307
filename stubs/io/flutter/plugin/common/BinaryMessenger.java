// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves: the messenger that
// carries binary messages between the platform side and the Dart side.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    interface TaskQueue {}

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    default void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue) {
        setMessageHandler(channel, handler);
    }
}
