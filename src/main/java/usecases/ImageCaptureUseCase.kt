package usecases

import android.graphics.Bitmap
import android.util.Size
import androidx.camera.core.e
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType
import callbacks.ImageSavedCallback
import capture.OutputOptions
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor

/** The image capture use case; on the stand-in camera a picture is a blank JPEG frame of [resolution]. */
open class ImageCaptureUseCase(@JvmField val resolution: Size) : e(CaptureType.IMAGE_CAPTURE) {
    fun takePicture(options: OutputOptions, executor: Executor, callback: ImageSavedCallback) {
        executor.execute {
            try {
                val frame = Bitmap.createBitmap(resolution.width, resolution.height, Bitmap.Config.ARGB_8888)
                FileOutputStream(options.file).use { frame.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                callback.onImageSaved(options.file)
            } catch (error: IOException) {
                callback.onError(error)
            }
        }
    }
}
