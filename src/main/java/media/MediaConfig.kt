package media

import delegates.PlatformDelegate

// The platform plugin's delegate: the framework does not handle back, so back goes to the activity.
class MediaConfig : PlatformDelegate {
    override fun setEnabled(enabled: Boolean) {
    }

    override fun handleBack(): Boolean = false
}
