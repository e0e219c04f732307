package app.session

/** Finish callback of a chained timer: kind 0 passes the finish down to the child timer. */
class CameraHolder(@JvmField val timer: ChainedTimer, @JvmField val kind: Int) {
    fun fire() {
        timer.cancelPending()
    }
}
