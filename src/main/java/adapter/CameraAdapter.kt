/*
 * Groups a primary camera and an optional secondary one with their camera info and layouts, plus
 * an optional coordinator, surface manager and config factory, all fixed at construction.
 */
package adapter

import androidx.camera.core.UseCase
import androidx.camera.core.impl.c_2
import androidx.camera.core.impl.s2_2
import base.Registry
import selector.CameraSelection
import selector.EmptyConfig
import state.StateRegistry

/** The use cases attached to a camera, with what the camera is run with. */
class CameraAdapter(
    @JvmField val camera: CameraSelection.Camera,
    @JvmField val secondaryCamera: CameraSelection.Camera?,
    @JvmField val cameraInfo: c_2,
    @JvmField val secondaryCameraInfo: c_2?,
    @JvmField val layout: EmptyConfig,
    @JvmField val secondaryLayout: EmptyConfig,
    @JvmField val coordinator: StateRegistry?,
    @JvmField val surfaceManager: Registry?,
    @JvmField val configFactory: s2_2?
) {
    /**
     * Starts empty and is the only field whose contents change after construction.
     */
    @JvmField
    val useCases = ArrayList<UseCase>()
}
