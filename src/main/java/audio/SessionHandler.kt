/*
 * Keeps the method channel that audio events are sent on, with static helpers that turn platform
 * values into lists and maps the channel can carry.
 */
package audio

import android.media.MicrophoneInfo
import android.os.Build
import io.flutter.plugin.common.MethodChannel

/** A Dart-side listener of the audio manager: the channel events are sent on. */
class SessionHandler(@JvmField val channel: MethodChannel) {
    companion object {
        @JvmStatic
        fun requireApi(level: Int) {
            // Throws instead of returning when the running API level is below the one asked for.
            if (Build.VERSION.SDK_INT < level) {
                throw RuntimeException("Requires API level $level")
            }
        }

        @JvmStatic
        fun coordinateToList(coordinate: MicrophoneInfo.Coordinate3F): ArrayList<Double> =
            arrayListOf(coordinate.x.toDouble(), coordinate.y.toDouble(), coordinate.z.toDouble())

        @JvmStatic
        fun intArrayToList(values: IntArray?): ArrayList<Int> = values?.toCollection(ArrayList()) ?: ArrayList()

        @JvmStatic
        fun mapOf(vararg keysAndValues: Any?): HashMap<String, Any?> {
            val map = HashMap<String, Any?>()
            var i = 0
            // Arguments are read as key, value pairs; with an odd count the last key is dropped,
            // so ("a", 1, "b") gives {a=1}.
            while (i + 1 < keysAndValues.size) {
                map[keysAndValues[i] as String] = keysAndValues[i + 1]
                i += 2
            }
            return map
        }
    }
}
