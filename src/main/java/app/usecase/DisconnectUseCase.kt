package app.usecase

// A reply callback that ignores the result.
class DisconnectUseCase(val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {}
}
