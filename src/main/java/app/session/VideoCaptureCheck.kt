package app.session

import androidx.camera.core.e
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType

object VideoCaptureCheck {
    @JvmStatic
    fun isVideoCapture(useCase: e?): Boolean = useCase?.captureType == CaptureType.VIDEO_CAPTURE
}
