package capture

import java.util.concurrent.Executor

/** A take-picture request being processed, with the callback that tracks its capture. */
class ProcessingRequest(@JvmField val requestId: Int, @JvmField val callback: Callback) {
    /** The app's request: where its callbacks run, how many retries remain, where errors go. */
    class Request(@JvmField val appExecutor: Executor, @JvmField var remainingRetries: Int, @JvmField val onError: (Throwable) -> Unit)

    class Callback(@JvmField val request: Request, @JvmField val retryControl: RetryControl) {
        @JvmField var isAborted = false
        @JvmField var captured = false
        @JvmField val captureCompleter = Completer()

        fun markCaptured() {
            captured = true
        }
    }

    /** Completes the capture once, with its error. */
    class Completer {
        @JvmField var error: Throwable? = null

        fun fail(e: Throwable) {
            if (error == null) error = e
        }
    }

    fun interface RetryControl {
        fun retryRequest(request: Request)
    }
}
