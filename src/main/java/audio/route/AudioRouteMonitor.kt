/*
 * Turns platform callbacks for added and removed audio devices into AudioOutput values and passes
 * them to the listener, cast to a_2. Each added output goes to addDevice in turn. Removals change
 * the controller's availableDevices and userSelectedDevice directly. When a WiredOutput is removed
 * and the package manager reports the checked system feature, an EarpieceOutput is added.
 * updateSelection then runs with whether the set changed. hasDeviceOfType asks the AudioManager
 * for its current outputs instead of reading the controller's list. With a null listener, both
 * callbacks do nothing past the super call.
 */
package audio.route

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import apkmanager.stringen.v1.Hed77d8aa
import audio.output.AudioOutput
import audio.output.AudioOutputListener
import audio.output.BluetoothOutput
import audio.output.EarpieceOutput
import audio.output.SpeakerOutput
import audio.output.WiredOutput
import sets.CollectionUtils

public class AudioRouteMonitor(
   public val audioManager: AudioManager,
   public val handler: Handler,
) : AudioDeviceCallback(), RouteListener {
   public var listener: AudioOutputListener? = null

   override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
      super.onAudioDevicesAdded(addedDevices)
      addedDevices?.also { devices ->
         val deviceTypes = devices.mapNotNull { device -> device.toDeviceType() }
         CollectionUtils.toIterable(deviceTypes)?.forEach { device ->
            (listener as com.twilio.audioswitch.a_2?)?.addDevice(device)
         }
      }
   }

   /**
    * @param removedDevices Array of removed [AudioDeviceInfo]
    */
   override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
      super.onAudioDevicesRemoved(removedDevices)
      removedDevices?.also { devices ->
         CollectionUtils.toIterable(devices.mapNotNull { device -> device.toDeviceType() })?.forEach { type ->
            (listener as com.twilio.audioswitch.a_2?)?.let { controller ->
               val message = "${Hed77d8aa._se_v1("").intern()}$type)"
               controller.logger.log(Hed77d8aa._se_v1("").intern(), message)
               // removed records whether the set really changed; it is later combined with the
               // earpiece add and passed to updateSelection.
               var removed = controller.availableDevices.remove(type)

               // Clears the user's choice when the removed output equals the selected one.
               if (controller.userSelectedDevice == type) {
                  controller.userSelectedDevice = null
               }

               if (type is WiredOutput) {
                  val manager = controller.deviceManager
                  val hasFeature = manager.context.packageManager
                     .hasSystemFeature(Hed77d8aa._se_v1("").intern())
                  if (hasFeature) {
                     manager.logger.log(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern())
                  }
                  if (hasFeature) {
                     // add runs before the OR, so it is always evaluated; removed ends up true if
                     // either the removal or the earpiece add changed the set.
                     removed = controller.availableDevices.add(EarpieceOutput()) || removed
                  }
               }

               com.twilio.audioswitch.a_2.updateSelection(controller, removed)
            }
         }
      }
   }

   /**
    * Checks for audio device which matches specific type.
    *
    * @param type The type of audio device to check.
    * @return boolean Returns whether the type of audio device exists or not.
    */
   public fun hasDeviceOfType(type: AudioOutput): Boolean {
      val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
      // Matches on the subtype of type only, so any Bluetooth output device satisfies a
      // BluetoothOutput whatever its name.
      return devices.any { device ->
         when (type) {
            is BluetoothOutput -> device.isBluetooth()
            is EarpieceOutput -> device.isEarpiece()
            is SpeakerOutput -> device.isSpeakerphone()
            is WiredOutput -> device.isWiredHeadset()
         }
      }
   }

   public companion object {
      /**
       * Order matters: Bluetooth is checked first, then wired, headphone or USB headset, then
       * earpiece, then speaker; for example TYPE_BUILTIN_SPEAKER maps to SpeakerOutput and an
       * unlisted type such as HDMI maps to null.
       */
      public fun AudioDeviceInfo.toDeviceType(): AudioOutput? = when {
         isBluetooth() -> BluetoothOutput(productName.toString())
         type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
            type == AudioDeviceInfo.TYPE_USB_HEADSET -> WiredOutput()
         isEarpiece() -> EarpieceOutput()
         isSpeakerphone() -> SpeakerOutput()
         else -> null
      }
   }
}

/**
 * USB headsets count as wired only on API 26 (O) and later.
 */
private fun AudioDeviceInfo.isWiredHeadset():Boolean = type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
    type == AudioDeviceInfo.TYPE_WIRED_HEADSET || if (Build.VERSION.SDK_INT >=
    Build.VERSION_CODES.O) {
        type == AudioDeviceInfo.TYPE_USB_HEADSET
    } else {
    false
    }

private fun AudioDeviceInfo.isEarpiece():Boolean = type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE

private fun AudioDeviceInfo.isSpeakerphone():Boolean = type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER

/**
 * BLE headset and BLE speaker types count as Bluetooth only on API 31 (S) and later.
 */
private fun AudioDeviceInfo.isBluetooth():Boolean = type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
    type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || if (Build.VERSION.SDK_INT >=
    Build.VERSION_CODES.S) {
        type == AudioDeviceInfo.TYPE_BLE_HEADSET || type == AudioDeviceInfo.TYPE_BLE_SPEAKER
    } else {
        false
    }
