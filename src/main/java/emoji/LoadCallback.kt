package emoji

import com.google.android.gms.internal.mlkit_vision_barcode.aa_2
import java.util.concurrent.ThreadPoolExecutor

/** Passes a metadata load's outcome on, then shuts the loading executor down. */
class LoadCallback(private val callback: aa_2, private val executor: ThreadPoolExecutor) {
    fun onLoaded(metadata: Any?) {
        try {
            callback.b(metadata)
        } finally {
            executor.shutdown()
        }
    }

    fun onFailed(error: Throwable) {
        try {
            callback.a(error)
        } finally {
            executor.shutdown()
        }
    }
}
