package imagecapture

import android.hardware.camera2.CameraCharacteristics
import java.util.ArrayDeque
import java.util.concurrent.Executor

/** The processing node: it takes captured images on its executor and runs them through its stages. */
class CaptureProcessor(@JvmField val executor: Executor, @JvmField val characteristics: CameraCharacteristics) {
    @JvmField var captureOutput: CaptureOutput? = null
    @JvmField val imageQueue = ArrayDeque<Any?>()
    @JvmField var mediaStage: Any? = null
    @JvmField var metadataStage: Any? = null
    @JvmField var pluginStage: Any? = null
    @JvmField var fileStage: Any? = null
    @JvmField var commonStage: Any? = null
    @JvmField var bridgeStage: Any? = null
    @JvmField var deviceStage: Any? = null
    @JvmField var codecStage: Any? = null
    @JvmField var codecRequired = false
}
