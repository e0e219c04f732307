package selector

/** Keeps some of the given cameras. */
fun interface Filter {
    fun filter(cameras: List<CameraSelection.Camera>): List<CameraSelection.Camera>

    companion object {
        @JvmField
        val KEY: Any = Any()
    }
}
