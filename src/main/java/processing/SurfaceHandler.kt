package processing

import core.FrameRequest

/** Hands surface requests to a processor; [runDirectly] runs its tasks on the caller's thread. */
class SurfaceHandler(@JvmField val processor: Processor, @JvmField val runDirectly: Boolean) {
    interface Processor {
        fun onRequest(request: FrameRequest)
    }
}
