package imagecapture

import camerax.SafeReader

/** Runs when a capture surface has terminated: closes its reader (kinds 0 and 2); kind 1 is the postview. */
class CloseCallback(private val reader: SafeReader?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 1) reader?.safeClose()
    }
}
