/*
 * Creates threads whose behavior depends on kind. Kinds 0 to 4 number each thread from a
 * per-factory counter, and kinds 0 and 4 also wrap the runnable in ThreadTaskWrapper. Any other
 * kind wraps the runnable in RunnableWrapper and forwards it to the delegate ThreadFactory. The
 * counter is atomic, so concurrent newThread calls get distinct numbers.
 */
package app.threads

import apkmanager.stringen.v1.Hed77d8aa

import work.RunnableWrapper

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory private constructor(val kind: Int, val delegate: Any) : ThreadFactory {
    /**
     * Kind 3 numbers its threads from 1 and puts the number before the text; the other counting
     * kinds start from 0.
     */
    constructor(kind: Int) : this(kind, if (kind == 3) AtomicInteger(1) else AtomicInteger(0))

    // Wraps every runnable and hands thread creation to another factory.
    constructor(delegate: ThreadFactory) : this(5, delegate)

    override fun newThread(r: Runnable): Thread {
        return when (kind) {
            0 -> Thread(ThreadTaskWrapper(r, 0)).also {
                it.name = "${Hed77d8aa._se_v1("").intern()}${(delegate as AtomicInteger).getAndIncrement()}"
            }
            1 -> Thread(r).also {
                it.name = "${Hed77d8aa._se_v1("").intern()}${(delegate as AtomicInteger).getAndIncrement()}"
            }
            2 -> Thread(r).also {
                it.name = "${Hed77d8aa._se_v1("").intern()}${(delegate as AtomicInteger).getAndIncrement()}"
            }
            3 -> Thread(r, "${(delegate as AtomicInteger).getAndIncrement()}${Hed77d8aa._se_v1("").intern()}")
            4 -> Thread(ThreadTaskWrapper(r, 1)).also {
                // Priority 7 is above Thread.NORM_PRIORITY, which is 5.
                it.priority = 7
                it.name = "${Hed77d8aa._se_v1("").intern()}${(delegate as AtomicInteger).getAndIncrement()}"
            }
            else -> (delegate as ThreadFactory).newThread(RunnableWrapper(r, 6))
        }
    }
}
