package app.support

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread as Fallback
import com.google.firebase.components.ComponentContainer as ClientSettings
import com.google.firebase.components.ComponentFactory as Callback
import com.google.firebase.components.Qualified as Key
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorFactory(@JvmField val kind: Int) : Callback<Any> {

    override fun create(settings: ClientSettings): Any {
        return when (kind) {
            1 -> {
                val key = Key(Background::class.java, Executor::class.java)
                (settings.get(key) as Executor).asCoroutineDispatcher()
            }
            2 -> {
                val key = Key(Lightweight::class.java, Executor::class.java)
                (settings.get(key) as Executor).asCoroutineDispatcher()
            }
            3 -> {
                val key = Key(Blocking::class.java, Executor::class.java)
                (settings.get(key) as Executor).asCoroutineDispatcher()
            }
            else -> {
                val key = Key(Fallback::class.java, Executor::class.java)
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
