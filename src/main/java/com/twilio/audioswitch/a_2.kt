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
    @JvmField val deviceManager: DeviceManager,
    preferred: List<Class<out AudioOutput>>,
    @JvmField val onChange: ((List<AudioOutput>, AudioOutput?) -> Unit)?
) : AudioOutputListener {
    /** Output chosen by the user, kept while it is available. */
    @JvmField var userSelectedDevice: AudioOutput? = null
    @JvmField val availableDevices: TreeSet<AudioOutput> = TreeSet(MixedComparator(preferred))
    @JvmField val logger: Logger = deviceManager.logger
    @JvmField var selected: AudioOutput? = null

    /** A device came up. */
    fun addDevice(device: AudioOutput) {
        updateSelection(this, availableDevices.add(device))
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
        fun updateSelection(switch: a_2, changed: Boolean) {
            val choice = switch.userSelectedDevice?.takeIf { it in switch.availableDevices } ?: switch.availableDevices.firstOrNull()
            if (changed || choice != switch.selected) {
                switch.selected = choice
                switch.onChange?.invoke(switch.availableDevices.toList(), choice)
            }
        }
    }
}
