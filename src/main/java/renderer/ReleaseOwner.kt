package renderer

import android.os.Handler

/** Owns renderer resources; its dispatcher posts to the owner's thread. */
class ReleaseOwner(@JvmField val dispatcher: Dispatcher) {
    class Dispatcher(@JvmField val handler: Handler?)
}
