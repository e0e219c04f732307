/*
 * Answers one decoded method call by encoding each outcome with the channel's codec and sending it
 * through the binary reply; a not-implemented answer sends a null reply. The channel is read from
 * the handler's second field at each answer, so that field must hold a MethodChannel by then.
 */
package embedding;

import app.bridge.PluginHandler;

import io.flutter.plugin.common.BinaryMessenger.BinaryReply;
import io.flutter.plugin.common.MethodChannel;

/** Answers a method call that PluginHandler decoded: each result goes back as the channel codec's envelope. */
public final class ReplyResult implements MethodChannel.Result {
    public final PluginHandler handler;
    public final int kind;
    public final BinaryReply reply;

    public ReplyResult(PluginHandler handler, int kind, BinaryReply reply) {
        this.handler = handler;
        this.kind = kind;
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        reply.reply(((MethodChannel) handler.second).codec.encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        reply.reply(((MethodChannel) handler.second).codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        reply.reply(null);
    }
}
