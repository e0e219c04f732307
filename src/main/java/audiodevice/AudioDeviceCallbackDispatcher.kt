/*
 * Routes audio device add and remove callbacks to one of three targets, chosen by kind. Kind 0
 * keeps a BluetoothReceiver's set of usable input devices and turns Bluetooth SCO on or off to
 * match. Kind 1 forwards the devices, mapped by DeviceInfoMapper, through invokeMethod on a k_2.
 * Any other kind rebuilds and publishes a PlaybackSession's state. target is cast on each
 * callback, so its class must match kind.
 */
package audiodevice

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import androidx.media3.common.AudioAttributes
import apkmanager.stringen.v1.StringDecoder
import com.llfbandit.record.record.bluetooth.BluetoothReceiver
import com.otaliastudios.transcoder.internal.k_2
import deviceinfo.DeviceInfoMapper
import mediautil.AudioChannelMapper
import playback.PlaybackSession
import playerstate.PlayerSource
import playerstate.PlayerStateBuilder

/**
 * kind and target are fixed at construction; a target of the wrong class for its kind fails with
 * ClassCastException on the first callback, not here.
 */
class AudioDeviceCallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : AudioDeviceCallback() {

    override fun onAudioDevicesAdded(infos: Array<AudioDeviceInfo>) {
        when (kind) {
            0 -> {
                val host = target as BluetoothReceiver
                // Input devices other than telephony, remote submix and echo reference
                host.e.addAll(
                    infos.asIterable().filter { device ->
                        device.isSource && when (device.type) {
                            // Removal uses the same type filter, so a device is dropped by the
                            // same rule that admitted it.
                            AudioDeviceInfo.TYPE_TELEPHONY,
                            AudioDeviceInfo.TYPE_REMOTE_SUBMIX,
                            AudioDeviceInfo.TYPE_ECHO_REFERENCE -> false
                            else -> true
                        }
                    }
                )
                // SCO is started only if an SCO input is now known, the platform allows SCO
                // outside a call, and SCO is not already on, so a second SCO device arriving does
                // not start it again.
                if (host.e.any { device ->
                        device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                    } &&
                    host.c.isBluetoothScoAvailableOffCall &&
                    !host.c.isBluetoothScoOn
                ) {
                    host.c.startBluetoothSco()
                }
            }

            1 -> {
                (target as k_2).invokeMethod(
                    StringDecoder._se_v1("").intern(),
                    arrayOf(infos.map(DeviceInfoMapper::map))
                )
            }

            else -> {
                val session = target as PlaybackSession
                session.publish(
                    PlayerStateBuilder.build(session.state, session.player as AudioAttributes, session.source as PlayerSource?)
                )
            }
        }
    }

    override fun onAudioDevicesRemoved(infos: Array<AudioDeviceInfo>) {
        when (kind) {
            0 -> {
                val host = target as BluetoothReceiver
                host.e.removeAll(
                    infos.asIterable().filter { device ->
                        device.isSource && when (device.type) {
                            AudioDeviceInfo.TYPE_TELEPHONY,
                            AudioDeviceInfo.TYPE_REMOTE_SUBMIX,
                            AudioDeviceInfo.TYPE_ECHO_REFERENCE -> false
                            else -> true
                        }
                    }.toSet()
                )
                // SCO is stopped once no SCO input is left while it is on; e.g. removing the only
                // Bluetooth headset while a wired mic stays stops SCO, but removing the wired mic
                // while the headset remains does not.
                if (host.e.none { device ->
                        device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                    } &&
                    host.c.isBluetoothScoOn
                ) {
                    host.c.stopBluetoothSco()
                }
            }

            1 -> {
                (target as k_2).invokeMethod(
                    StringDecoder._se_v1("").intern(),
                    arrayOf(infos.map(DeviceInfoMapper::map))
                )
            }

            else -> {
                val session = target as PlaybackSession
                // When the removed devices match the current source, the source is cleared first,
                // so the state built below is given null instead of the gone device.
                if (AudioChannelMapper.matchesRemoved(session.source as PlayerSource?, infos)) {
                    session.source = null
                }
                session.publish(
                    PlayerStateBuilder.build(session.state, session.player as AudioAttributes, session.source as PlayerSource?)
                )
            }
        }
    }
}
