package recording

/** A surface processor: takes the output surfaces made for it. */
fun interface FrameRecorder {
    fun onOutputSurface(output: Any)
}
