package app.lifecycle

// ForegroundTracker's posted checks: 0 after the user comes back, 1 after a long stay away; both answer the pending call.
class LifecycleTask(val plugin: AppHelper, val kind: Int) : Runnable {
    override fun run() {
        AppHelper.replyIgnoringBatteryOptimizations(plugin)
    }
}
