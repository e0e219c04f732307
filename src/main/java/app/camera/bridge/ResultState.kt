package app.camera.bridge

// A call's outcome as the reply functions read it.
class ResultState(val result: Result<Any?>) {
    val isFailure: Boolean get() = result.isFailure
    val exception: Throwable? get() = result.exceptionOrNull()
}
