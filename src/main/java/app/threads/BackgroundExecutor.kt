package app.threads

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

// Runs work on the main thread (the tasks' default listener executor).
class BackgroundExecutor(kind: Int) : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(r: Runnable) {
        handler.post(r)
    }
}
