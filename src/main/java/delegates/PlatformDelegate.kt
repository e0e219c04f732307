package delegates

// The platform plugin's delegate: whether the framework handles back, and the back action itself.
interface PlatformDelegate {
    fun setEnabled(enabled: Boolean)
    fun handleBack(): Boolean
}
