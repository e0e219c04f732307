package usecases

import androidx.camera.core.e
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType

/** The image capture use case. */
open class ImageCaptureUseCase : e(CaptureType.IMAGE_CAPTURE)
