/*
 * Watches activity lifecycle events for an AppHelper and schedules LifecycleTask runs on the main
 * thread while the helper is active. A pause queues a check 60 seconds later, and a resume after
 * an earlier pause queues another task after 500 ms.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

class ForegroundTracker(val plugin: AppHelper) : Application.ActivityLifecycleCallbacks {
    val handler = Handler(Looper.getMainLooper())
    val backgroundCheck = LifecycleTask(plugin, 1)
    /**
     * Set on the first pause while the helper is active; this class never resets it.
     */
    var pausedInBackground = false

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        if (pausedInBackground && plugin.active) {
            handler.postDelayed(LifecycleTask(plugin, 0), 500)
        }
    }
    override fun onActivityPaused(activity: Activity) {
        if (plugin.active) {
            pausedInBackground = true
            handler.postDelayed(backgroundCheck, 60000)
        }
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
