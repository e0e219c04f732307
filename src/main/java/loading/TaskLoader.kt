/*
 * Runs a LoadTask on the executor and repeats load until it succeeds or the callback's RetryAction
 * ends it. Every outcome goes to the LoadCallback with elapsed times measured from the start time
 * that startLoading returns.
 */
package loading

import android.os.SystemClock
import java.io.IOException
import java.util.concurrent.Executor

// Runs load tasks on an executor, reporting to a callback and retrying as the callback decides.
class TaskLoader(private val executor: Executor) {
    fun startLoading(task: LoadTask, callback: LoadCallback, minRetryCount: Int): Long {
        val start = SystemClock.elapsedRealtime()
        executor.execute { run(task, callback, start, minRetryCount) }
        return start
    }

    private fun run(task: LoadTask, callback: LoadCallback, start: Long, minRetryCount: Int) {
        var attempt = 1
        while (true) {
            try {
                task.load()
                val now = SystemClock.elapsedRealtime()
                callback.onLoadCompleted(task, now, now - start)
                return
            } catch (e: IOException) {
                val now = SystemClock.elapsedRealtime()
                val action = callback.onLoadError(task, now, now - start, e, attempt)
                // Type 3 always stops. Otherwise a give-up still retries until the attempt count
                // exceeds minRetryCount. Example: with minRetryCount 2 and type 2 every time,
                // attempts 1 and 2 retry and attempt 3 stops.
                if (action.type == 3 || (!action.isRetry() && attempt > minRetryCount)) return
                // This sleeps on the executor thread. Exceptions other than IOException escape run
                // without any callback.
                if (action.retryDelayMs > 0) Thread.sleep(action.retryDelayMs)
                attempt++
            }
        }
    }

    companion object {
        @JvmField
        val FATAL = RetryAction(3, -9223372036854775807L, false)
    }
}
