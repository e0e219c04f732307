package loading

import java.io.IOException

// Told how a TaskLoader load ended: cancelled, completed, or failed (returning whether to retry).
interface LoadCallback {
    fun onLoadCanceled(l: LoadTask, l1: Long, l2: Long, z: Boolean)
    fun onLoadCompleted(l: LoadTask, j2: Long, j3: Long)
    fun onLoadError(l: LoadTask, j2: Long, j3: Long, e: IOException, i: Int): RetryAction
}
