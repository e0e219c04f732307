package app.support

import component.Callback
import component.Key
import container.ClientSettings
import dispatch.ExecutorDispatcher
import java.util.concurrent.Executor
import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Fallback
import qualifiers.Lightweight

class ExecutorFactory(@JvmField val kind: Int) : Callback {

    override fun create(settings: ClientSettings): Any {
        return when (kind) {
            1 -> {
                val key = Key(Background::class.java, Executor::class.java)
                ExecutorDispatcher(settings.get(key) as Executor)
            }
            2 -> {
                val key = Key(Lightweight::class.java, Executor::class.java)
                ExecutorDispatcher(settings.get(key) as Executor)
            }
            3 -> {
                val key = Key(Blocking::class.java, Executor::class.java)
                ExecutorDispatcher(settings.get(key) as Executor)
            }
            else -> {
                val key = Key(Fallback::class.java, Executor::class.java)
                ExecutorDispatcher(settings.get(key) as Executor)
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
