package firebasecore

/** A Firebase app as Dart sees it: name, options, data collection and plugin constants. */
class AppDetailsMessage(
    @JvmField val name: String,
    @JvmField val options: AppOptionsMessage,
    @JvmField val isAutomaticDataCollectionEnabled: Boolean,
    @JvmField val pluginConstants: Map<String, Any?>
)
