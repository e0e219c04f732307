/*
 * Looks up one of four qualified Executor components in a Firebase ComponentContainer and wraps it
 * as a coroutine dispatcher, with kind choosing which qualifier is used.
 */
package app.support

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorFactory(@JvmField val kind: Int) : ComponentFactory<Any> {

    override fun create(settings: ComponentContainer): Any {
        // Kinds 1, 2 and 3 pick Background, Lightweight and Blocking. Any other value, such as the
        // 4 used by FALLBACK, picks UiThread.
        return when (kind) {
            1 -> {
                val key = Qualified(Background::class.java, Executor::class.java)
                (settings.get(key) as Executor).asCoroutineDispatcher()
            }
            2 -> {
                val key = Qualified(Lightweight::class.java, Executor::class.java)
                (settings.get(key) as Executor).asCoroutineDispatcher()
            }
            3 -> {
                val key = Qualified(Blocking::class.java, Executor::class.java)
                (settings.get(key) as Executor).asCoroutineDispatcher()
            }
            else -> {
                val key = Qualified(UiThread::class.java, Executor::class.java)
                (settings.get(key) as Executor).asCoroutineDispatcher()
            }
        }
    }

    companion object {
        @JvmField
        val BACKGROUND: ExecutorFactory = ExecutorFactory(1)
        @JvmField
        val BLOCKING: ExecutorFactory = ExecutorFactory(3)
        @JvmField
        val FALLBACK: ExecutorFactory = ExecutorFactory(4)
        @JvmField
        val LIGHTWEIGHT: ExecutorFactory = ExecutorFactory(2)
    }
}
