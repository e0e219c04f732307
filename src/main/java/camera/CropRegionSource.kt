package camera

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics

/** The sensor region the camera crops to: the whole active array at zoom 1. */
class CropRegionSource(private val characteristics: CameraCharacteristics) {
    fun sensorRect(): Rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) ?: Rect()
}
