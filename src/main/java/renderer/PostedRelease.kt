package renderer

/** Runs a release callback on the owner's thread. */
class PostedRelease(@JvmField val dispatcher: ReleaseOwner.Dispatcher, private val callback: ReleaseCallback, @JvmField val kind: Int) : Runnable {
    override fun run() {
        callback.onReleased()
    }
}
