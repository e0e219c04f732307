package usecases

import androidx.camera.core.e
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType

/** The preview use case. */
open class PreviewUseCase : e(CaptureType.PREVIEW)
