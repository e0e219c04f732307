package webview

import io.flutter.plugin.common.BinaryMessenger

/** The instance-manager API on the engine's messenger. */
class EngineBinding(@JvmField val messenger: BinaryMessenger)
