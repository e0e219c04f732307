/*
 * Wraps a bundle of capture-request options; createOption names each option after its
 * CaptureRequest key's name and keeps the key itself as the option's token.
 */
package captureoptions

import android.hardware.camera2.CaptureRequest
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.OptionsBundle
import camerax.control.ConfigWrapper

/** Capture-request options: each option stands for one CaptureRequest key. */
class ReferenceCounter(config: OptionsBundle) : ConfigWrapper(config) {
    companion object {
        @JvmStatic
        fun createOption(key: CaptureRequest.Key<*>): Config.Option<Any> = Config.Option.create(key.name, Any::class.java, key)
    }
}
