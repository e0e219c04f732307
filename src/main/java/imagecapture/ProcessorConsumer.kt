package imagecapture

import androidx.core.util.Consumer

/** Hands what reaches the processing node (0 images, 1 postview) to its queue on its executor. */
class ProcessorConsumer(private val processor: CaptureProcessor, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        processor.executor.execute { synchronized(processor.imageQueue) { processor.imageQueue.add(value) } }
    }
}
