package deviceinfo

import android.media.AudioDeviceInfo

object DeviceInfoMapper {
    /** An audio device as a plain map for the Dart side, keyed by AudioDeviceInfo's property names. */
    @JvmStatic
    fun map(device: AudioDeviceInfo): Map<String, Any?> = hashMapOf(
        "id" to device.id,
        "productName" to device.productName?.toString(),
        "address" to device.address,
        "isSource" to device.isSource,
        "isSink" to device.isSink,
        "sampleRates" to device.sampleRates?.toList(),
        "channelMasks" to device.channelMasks?.toList(),
        "channelIndexMasks" to device.channelIndexMasks?.toList(),
        "encodings" to device.encodings?.toList(),
        "type" to device.type
    )
}
