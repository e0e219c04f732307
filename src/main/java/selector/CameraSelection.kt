package selector

import androidx.camera.core.impl.c0_2

/** Chooses a camera: the filters narrow the available cameras down in turn, the first left is chosen. */
class CameraSelection(@JvmField val filters: List<Filter>) {
    fun select(cameras: LinkedHashSet<*>): Camera {
        var left: List<Camera> = cameras.map { it as Camera }
        for (filter in filters) left = filter.filter(left)
        return left.firstOrNull() ?: throw IllegalArgumentException("No available camera can be found")
    }

    /** A camera use cases are attached to: o marks it in use, p gives its information. */
    interface Camera {
        fun o(activeResourceUsed: Boolean)

        fun p(): c0_2
    }
}
