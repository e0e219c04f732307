package app.window

import android.app.Activity

/** Tracks an activity's configuration and tells its listener when it changes. */
abstract class ActivityHost {
    @JvmField
    var listener: Listener? = null

    abstract fun resolveConfig(activity: Activity): Any?

    fun interface Listener {
        fun onConfigChanged(activity: Activity, config: Any?)
    }
}
