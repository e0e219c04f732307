package webviewbridge

import io.flutter.plugin.common.BasicMessageChannel

/** Forwards Dart's reply to a callback message, as [ReplyAdapter] does. */
class ReplyForwarder(callback: (Any?) -> Any?, kind: Int) : BasicMessageChannel.Reply<Any?> by ReplyAdapter(callback, kind)
