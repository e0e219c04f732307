package processing

import androidx.core.util.Consumer

/** An edge between two nodes: what is sent goes to its consumer. */
class Channel {
    @JvmField var consumer: Consumer<Any?>? = null

    fun accept(value: Any?) {
        consumer?.accept(value)
    }
}
