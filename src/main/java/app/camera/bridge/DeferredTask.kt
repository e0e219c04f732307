package app.camera.bridge

import capture.ProcessingRequest

/** Work posted to an executor; [kind] picks it: 18 reports a capture error to the app. */
class DeferredTask(private val target: Any, private val kind: Int, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            18 -> (target as ProcessingRequest.Request).onError(arg as Throwable)
            else -> {
                @Suppress("UNCHECKED_CAST")
                (arg as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>).set(target)
            }
        }
    }
}
