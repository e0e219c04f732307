package output

import processing.OutputTarget

/** Sends map entries to an output target. */
class OutputDispatcher {
    fun dispatchEntry(target: OutputTarget, entry: Map.Entry<*, *>) {
        target.accept(entry.key, entry.value)
    }
}
