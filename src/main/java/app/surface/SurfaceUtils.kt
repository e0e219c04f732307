package app.surface

import android.view.Surface

object SurfaceUtils {
    @JvmStatic
    fun disconnect(surface: Surface?, release: Boolean) {
        if (release) surface?.release()
    }

    /** Forgets the output's attached buffers (none are kept on this side). */
    @JvmStatic
    fun clear(id: Long) = Unit
}
