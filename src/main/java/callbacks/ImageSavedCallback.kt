package callbacks

import java.io.File

/** Told when a taken picture was saved, or why not. */
interface ImageSavedCallback {
    fun onImageSaved(file: File)
    fun onError(error: Exception)
}
