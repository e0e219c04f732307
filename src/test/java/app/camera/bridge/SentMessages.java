/*
 * Each send is decoded and recorded before any answer, so sent holds the message even when no
 * reply is set. A reply is encoded with the same registrar codec and delivered synchronously
 * inside send.
 */
package app.camera.bridge;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Plays Dart for the camera tests: keeps each message sent through its registrar and answers with the given reply. */
final class SentMessages implements BinaryMessenger {
    final List<Object> sent = new ArrayList<>();
    /**
     * The registrar is built around this messenger, so its outgoing calls land in send below.
     */
    final ProxyRegistrar registrar = new ProxyRegistrar(RuntimeEnvironment.getApplication(), this);
    private final Object reply;

    SentMessages(Object reply) {
        this.reply = reply;
    }

    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        message.rewind();
        sent.add(registrar.codec().decodeMessage(message));
        // A one-way send or a null reply leaves the callback unanswered.
        if (callback != null && reply != null) {
            ByteBuffer answer = registrar.codec().encodeMessage(reply);
            // Rewinding lets the callback read the encoded reply from its start.
            answer.rewind();
            callback.reply(answer);
        }
    }

    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    }
}
