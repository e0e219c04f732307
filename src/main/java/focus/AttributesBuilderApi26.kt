package focus

import android.media.AudioAttributes
import attributes.AttributesBuilder

/** API 26+: every usage is set as given. */
class AttributesBuilderApi26(kind: Int) : AttributesBuilder(kind) {
    override fun setUsage(usage: Int): AttributesBuilder {
        (builder as AudioAttributes.Builder).setUsage(usage)
        return this
    }
}
