/*
 * Maps CameraX use cases, given either as UseCase objects or as capture-type holders, onto the
 * UseCaseType enum, with UNDEFINED for anything unrecognized.
 */
package camera.usecase

import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.featuregroup.impl.UseCaseType
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType
import androidx.camera.core.impl.q2_2

import androidx.camera.core.internal.CameraUseCaseAdapter
import androidx.camera.core.streamsharing.StreamSharing

object UseCaseTypes {

    @JvmStatic
    fun fromUseCase(useCase: UseCase): UseCaseType {
        // Preview and ImageCapture are matched by type before the other checks.
        return when (useCase) {
            is Preview -> UseCaseType.PREVIEW
            is ImageCapture -> UseCaseType.IMAGE_CAPTURE
            else -> {
                // Video capture is recognized through CameraUseCaseAdapter rather than a type
                // check and is tested before StreamSharing, so a use case matching both becomes
                // VIDEO_CAPTURE.
                if (CameraUseCaseAdapter.isVideoCapture(useCase)) {
                    UseCaseType.VIDEO_CAPTURE
                } else if (useCase is StreamSharing) {
                    UseCaseType.STREAM_SHARING
                } else {
                    UseCaseType.UNDEFINED
                }
            }
        }
    }

    @JvmStatic
    fun fromCaptureType(captureType: q2_2): UseCaseType {
        // The four known capture types map one to one by name, and any other value becomes
        // UNDEFINED.
        return when (captureType.getCaptureType()) {
            CaptureType.IMAGE_CAPTURE -> UseCaseType.IMAGE_CAPTURE
            CaptureType.PREVIEW -> UseCaseType.PREVIEW
            CaptureType.VIDEO_CAPTURE -> UseCaseType.VIDEO_CAPTURE
            CaptureType.STREAM_SHARING -> UseCaseType.STREAM_SHARING
            else -> {
                UseCaseType.UNDEFINED
            }
        }
    }
}
