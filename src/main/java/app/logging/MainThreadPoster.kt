/*
 * Posts at most one task per instance to the main thread. post and postWithTags share the pending
 * flag, so whichever is called first wins and every later call on that instance is ignored. Both
 * tasks receive callback, and all instances share one Handler bound to the main Looper.
 */
package app.logging

import android.os.Handler
import android.os.Looper

import androidx.camera.camera2.internal.compat.b_2

import io.flutter.plugin.common.MethodChannel.Result

import dispatch.DispatchTask

import io.flutter.plugin.common.MethodCall

class MainThreadPoster(@JvmField val callback: Result?, @JvmField val listener: MethodCall) {

    fun post(target: Any?) {
        if (this.pending) {
            return
        }
        pending = true
        val task = DispatchTask(callback, 7, target)
        mainHandler.post(task)
    }

    fun postWithTags(key: String, text: String?, payload: Any?) {
        if (this.pending) {
            return
        }
        pending = true
        val task = b_2(callback, key, text, payload, 16)
        mainHandler.post(task)
    }

    // Set once something has been posted; every later call is ignored.
    @JvmField
    var pending: Boolean = false

    init {
        var taskIsPending = mainHandler.hasMessages(0)
    }

    companion object {

        /**
         * Created once with the companion and bound to the main Looper, so posted tasks run on the
         * main thread.
         */
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

    }
}
