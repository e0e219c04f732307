package app.camera.bridge

// Number of Dart replies read.
object ReplyState {
    @JvmField var count = 0
}
