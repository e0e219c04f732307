package app.camera.bridge

// Hands a permission outcome on: kind 12 to another wrapper, kind 13 to a reply sink as a result.
class CallbackWrapper(val target: Any?, val kind: Int) {
    fun onResult(error: PermissionError?) {
        when (kind) {
            12 -> (target as CallbackWrapper).onResult(error)
            else -> (target as ResultSink).invoke(Result.success(error))
        }
    }
}
