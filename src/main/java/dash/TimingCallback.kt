package dash

import androidx.media3.common.C
import java.io.IOException
import loading.LoadCallback
import loading.LoadTask
import loading.ParsingLoad
import loading.RetryAction

// Result of a UTC time load: sets the clock offset, or on failure goes on without it.
class TimingCallback(private val source: DashSource) : LoadCallback {
    override fun onLoadCanceled(l: LoadTask, l1: Long, l2: Long, z: Boolean) {
        source.onManifestCanceled(l as ParsingLoad, l2)
    }

    override fun onLoadCompleted(l: LoadTask, j2: Long, j3: Long) {
        source.clockOffsetMs = (l as ParsingLoad).result as Long - j2
        source.processManifest(true)
    }

    override fun onLoadError(l: LoadTask, j2: Long, j3: Long, e: IOException, i: Int): RetryAction {
        source.onTimingError(e)
        return RetryAction(2, C.TIME_UNSET, false)
    }
}
