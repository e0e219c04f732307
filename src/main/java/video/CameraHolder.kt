package video

import androidx.core.util.Consumer

/** Hands camera results to its consumer. */
class CameraHolder(@JvmField val resultConsumer: Consumer<ResultSink>)
