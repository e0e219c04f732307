package camera2

import androidx.camera.core.impl.n0_2
import androidx.camera.core.impl.q2_2

/** Fills a capture request builder from a use case config. */
fun interface CaptureOptionUnpacker {
    fun unpack(config: q2_2, builder: n0_2)
}
