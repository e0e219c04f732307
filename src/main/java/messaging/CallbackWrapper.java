/*
 * Receives a raw binary reply, decodes it with the codec stored on the channel object, and hands
 * the decoded value to the listener.
 */
package messaging;

import app.crypto.CipherSpec;

import io.flutter.plugin.common.BasicMessageChannel.Reply;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.nio.ByteBuffer;

// Binary reply that decodes with the channel's codec and hands the value on.
public final class CallbackWrapper implements BinaryMessenger.BinaryReply {
    private final CipherSpec channel;
    private final int kind;
    private final Reply listener;

    public CallbackWrapper(CipherSpec channel, int kind, Reply listener) {
        this.channel = channel;
        this.kind = kind;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void reply(ByteBuffer reply) {
        // The codec comes from the channel's second field through an unchecked cast, and its
        // decoded value goes straight to the listener whatever its type.
        listener.reply(((MessageCodec) channel.second).decodeMessage(reply));
    }
}
