package com.twilio.audioswitch

import android.content.Context
import android.util.Log
import app.compare.MixedComparator
import audio.output.AudioOutput
import audio.output.AudioOutputListener
import java.util.TreeSet

/**
 * Audio switch core: the available outputs, kept in [preferred] class order, and the selected one.
 * [onChange] hears the device list and the selection after each change.
 */
class a_2(
    @JvmField val k: DeviceManager,
    preferred: List<Class<out AudioOutput>>,
    @JvmField val onChange: ((List<AudioOutput>, AudioOutput?) -> Unit)?
) : AudioOutputListener {
    /** Output chosen by the user, kept while it is available. */
    @JvmField var e: AudioOutput? = null
    @JvmField val g: TreeSet<AudioOutput> = TreeSet(MixedComparator(preferred))
    @JvmField val j: Logger = k.logger
    @JvmField var selected: AudioOutput? = null

    /** A device came up. */
    fun d(device: AudioOutput) {
        f(this, g.add(device))
    }

    class Logger {
        fun log(tag: String, message: String) {
            Log.d(tag, message)
        }
    }

    class DeviceManager(@JvmField val context: Context) {
        @JvmField val logger = Logger()
    }

    companion object {
        /** Picks the user's output if available, else the first by preference, and reports a change. */
        @JvmStatic
        fun f(switch: a_2, changed: Boolean) {
            val choice = switch.e?.takeIf { it in switch.g } ?: switch.g.firstOrNull()
            if (changed || choice != switch.selected) {
                switch.selected = choice
                switch.onChange?.invoke(switch.g.toList(), choice)
            }
        }
    }
}
