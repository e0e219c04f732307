/*
 * Tracks bound cameras per lifecycle owner and camera set, with lock guarding the cameras map.
 * create registers a camera under a new key. bind adds a batch's use cases to one camera.
 * unbindAll empties use-case lists but leaves the map entries in place.
 */
package repository

import adapter.CameraAdapter
import androidx.camera.core.impl.x_2
import androidx.lifecycle.LifecycleOwner
import selector.CacheKey
import session.UseCaseBatch
import state.StateRegistry

/** The cameras bound per lifecycle owner and camera set. */
class CameraRepository {
    @JvmField
    val lock = Any()

    @JvmField
    val cameras = HashMap<CameraKey, BoundCamera>()

    fun getAll(): Collection<Any?> = synchronized(lock) { ArrayList<Any?>(cameras.values) }

    fun create(owner: LifecycleOwner, adapter: CameraAdapter): BoundCamera {
        val camera = BoundCamera(owner, adapter)
        val info = adapter.cameraInfo
        // The key combines the owner's identity hash with the camera's e() value and the config's
        // compatibilityId. Creating a second camera with the same key throws
        // IllegalArgumentException.
        val key = CameraKey(System.identityHashCode(owner), CacheKey(listOf(info.cameraInfo.e()), (info.cameraConfig as x_2).compatibilityId))
        synchronized(lock) {
            require(!cameras.containsKey(key)) { "A camera is already bound for this owner and camera set" }
            cameras[key] = camera
        }
        return camera
    }

    fun bind(camera: BoundCamera?, batch: UseCaseBatch, registry: StateRegistry) {
        synchronized(registry.lock) {
            // camera must be non-null. A use case already present, or repeated within the batch,
            // is added only once.
            synchronized(camera!!.adapter.useCases) {
                for (useCase in batch.useCases) {
                    if (!camera.adapter.useCases.contains(useCase)) camera.adapter.useCases.add(useCase)
                }
            }
        }
    }

    fun unbindAll(keys: HashSet<CameraKey>?) {
        synchronized(lock) {
            // A null keys argument means every camera. Keys with no entry are skipped.
            for (key in keys ?: cameras.keys) {
                val camera = cameras[key] ?: continue
                synchronized(camera.adapter.useCases) { camera.adapter.useCases.clear() }
            }
        }
    }
}
