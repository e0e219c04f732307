package repository

import adapter.CameraAdapter
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner

/** A camera bound to a lifecycle owner, with the use cases bound to it. */
class BoundCamera(private val owner: LifecycleOwner, @JvmField val adapter: CameraAdapter) {
    fun isBound(useCase: UseCase): Boolean = synchronized(adapter.useCases) { adapter.useCases.contains(useCase) }

    fun getOwner(): LifecycleOwner = owner
}
