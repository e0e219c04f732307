/*
 * Receives an encoder's start, stop, pause, errors, encoded buffers and outcome as separate
 * events.
 */
package encoder

import androidx.camera.video.internal.encoder.EncodeException
import results.Outcome

interface EncoderListener {
    fun onEncodeStart()

    fun onEncodeStop()

    fun onEncodePaused()

    fun onEncodeError(value: EncodeException)

    fun onEncodedData(value: EncodedBuffer)

    fun onOutcome(value: Outcome)
}
