package attributes

import android.media.AudioAttributes

/** Builds platform audio attributes; before API 26 the assistant usage maps to navigation guidance. */
open class AttributesBuilder(@JvmField val kind: Int) {
    @JvmField
    val builder: Any = AudioAttributes.Builder()

    open fun setUsage(usage: Int): AttributesBuilder {
        (builder as AudioAttributes.Builder).setUsage(
            if (usage == AudioAttributes.USAGE_ASSISTANT) AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE else usage
        )
        return this
    }

    fun build(): AudioAttributes = (builder as AudioAttributes.Builder).build()
}
