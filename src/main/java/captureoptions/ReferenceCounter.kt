package captureoptions

import android.hardware.camera2.CaptureRequest
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.g_2
import camerax.control.ConfigWrapper

/** Capture-request options: each option stands for one CaptureRequest key. */
class ReferenceCounter(config: OptionsBundle) : ConfigWrapper(config) {
    companion object {
        @JvmStatic
        fun createOption(key: CaptureRequest.Key<*>): g_2 = g_2(key.name, Any::class.java, key)
    }
}
