package store

import io.flutter.plugin.common.MethodChannel

// Process-text handler: lists text actions, and runs one (id, text, read-only) answering later.
interface StoreHandler {
    fun readAll(): Map<String, String>
    fun handle(id: String?, text: String?, readOnly: Boolean, result: MethodChannel.Result)
}
