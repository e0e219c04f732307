package profile

// Receives profile-installer diagnostics and result codes.
interface DiagnosticsListener {
    fun onDiagnostic()
    fun onResult(code: Int, data: Any?)
}
