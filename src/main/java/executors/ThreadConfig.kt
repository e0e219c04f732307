package executors

import android.os.StrictMode

/** The priority and strict-mode policy a worker thread runs with. */
class ThreadConfig(@JvmField val threadPriority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
