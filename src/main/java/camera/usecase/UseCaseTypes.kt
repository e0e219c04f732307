package camera.usecase

import androidx.camera.core.e
import androidx.camera.core.featuregroup.impl.UseCaseType
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType
import androidx.camera.core.impl.q2_2

import app.dispatch2.ConfigHolder
import app.session.VideoCaptureCheck

import usecases.ImageCaptureUseCase
import usecases.PreviewUseCase

object UseCaseTypes {

    @JvmStatic
    fun fromUseCase(useCase: e): UseCaseType {
        return when (useCase) {
            is PreviewUseCase -> UseCaseType.PREVIEW
            is ImageCaptureUseCase -> UseCaseType.IMAGE_CAPTURE
            else -> {
                if (VideoCaptureCheck.isVideoCapture(useCase)) {
                    UseCaseType.VIDEO_CAPTURE
                } else if (useCase is ConfigHolder) {
                    UseCaseType.STREAM_SHARING
                } else {
                    UseCaseType.UNDEFINED
                }
            }
        }
    }

    @JvmStatic
    fun fromCaptureType(captureType: q2_2): UseCaseType {
        return when (captureType.n()) {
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
