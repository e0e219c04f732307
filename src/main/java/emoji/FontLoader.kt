/*
 * Runs the font lookup on the executor read under the lock, or on the calling thread when none is
 * set. If no content provider matches the authority it reports failure; otherwise it reports
 * Typeface.DEFAULT as loaded.
 */
package emoji

import android.content.Context
import android.graphics.Typeface
import java.util.concurrent.Executor

/** Loads the emoji font from its provider on its executor (set under [lock]). */
class FontLoader(private val context: Context, private val authority: String) : LoaderStrategy {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null

    override fun load(callback: LoadCallback) {
        val run = synchronized(lock) { executor } ?: Executor { it.run() }
        run.execute {
            val provider = context.packageManager.resolveContentProvider(authority, 0)
            if (provider == null) callback.onFailed(RuntimeException("Emoji font provider $authority not found"))
            else callback.onLoaded(Typeface.DEFAULT)
        }
    }
}
