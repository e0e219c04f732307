package app.surface

import android.view.Surface

/** The output a recorder's surfaces are attached to. */
interface SurfaceSlot {
    val surface: Surface?
    val id: Long

    fun removeSurface(surface: Surface, release: Boolean)
}
