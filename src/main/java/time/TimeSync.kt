package time

import android.os.SystemClock

object TimeSync {
    @JvmField
    val loaderLock = Any()

    @JvmField
    val valueLock = Any()

    @JvmField
    var isInitialized = false

    @JvmField
    var offsetMs = 0L

    // No time server is reached: the device clock is the reference.
    @JvmStatic
    fun loadOffsetMs(): Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()
}
