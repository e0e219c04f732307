package renderer

/** Told when a renderer resource is released. */
fun interface ReleaseCallback {
    fun onReleased()
}
