package buffers

import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.atomic.AtomicBoolean

// An encoder input buffer: timestamp, end-of-stream flag; submit() queues it and ends its termination future.
class EncoderInput(private val queue: (EncoderInput) -> Unit) {
    @JvmField val canceled = AtomicBoolean()
    @JvmField var endOfStream = false
    @JvmField val terminationFuture: SettableFuture<Any?> = SettableFuture.create()
    @JvmField var timestampUs = 0L

    fun setTimestamp(us: Long) {
        timestampUs = us
    }

    fun submit() {
        queue(this)
        terminationFuture.set(null)
    }
}
