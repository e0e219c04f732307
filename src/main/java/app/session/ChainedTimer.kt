/*
 * Chains timers toward a root: start stores each link's callback and hands the parent a
 * CameraHolder built on this link, and at the root the stored callback fires at once; stop climbs
 * the same chain.
 */
package app.session

import apkmanager.stringen.v1.Hed77d8aa

import com.google.android.gms.internal.mlkit_vision_common.r6_2

class ChainedTimer(val parent: ChainedTimer?) {
    val lock = Any()
    var active = false
    var callback: CameraHolder? = null

    fun start(durationMs: Long, onFinish: CameraHolder) {
        synchronized(lock) { active = true; this.callback = onFinish }
        if (parent != null) {
            parent.start(durationMs, CameraHolder(this, 0))
        } else {
            r6_2.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern())
            cancelPending()
        }
    }

    fun stop() {
        synchronized(lock) {
            // The parent's stop runs inside this link's lock, so locks are taken from the child
            // first and then toward the root.
            if (active) { parent?.stop() ?: r6_2.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()) }
            else { r6_2.i(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()) }
            active = false
        }
    }

    fun cancelPending() {
        synchronized(lock) {
            callback?.fire()
            callback = null
        }
    }
}
