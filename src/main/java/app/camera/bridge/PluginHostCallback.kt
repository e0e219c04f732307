package app.camera.bridge

/** The plugin host's callback object handed to Dart, bound to its host. */
class PluginHostCallback(@JvmField val host: PluginHost)
