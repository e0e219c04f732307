package brightness

import android.content.Context
import io.flutter.plugin.common.EventChannel

// screen_brightness's state read by BrightnessObserver: the system brightness as a ratio of its maximum,
// an application override (ratio), and the event sinks that are told of changes.
class BrightnessPlugin(@JvmField var context: Context?, @JvmField val maxValue: Float) {
    @JvmField
    var currentValue: Float = 0f
    @JvmField
    var ratio: Float? = null
    @JvmField
    var dispatchListener: SinkHolder? = null
    @JvmField
    var stringListener: SinkHolder? = null

    fun currentBrightness(): Float = ratio ?: currentValue

    class SinkHolder : EventChannel.StreamHandler {
        @JvmField
        var sink: EventChannel.EventSink? = null

        override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
            sink = events
        }

        override fun onCancel(arguments: Any?) {
            sink = null
        }
    }
}
