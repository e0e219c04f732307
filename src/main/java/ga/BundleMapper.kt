package ga

import androidx.media3.common.text.Cue

class BundleMapper(val kind: Int) {
    /** Kind 27: a media3 cue as a Bundle that can be written to a Parcel's bytes. */
    fun map(value: Any?): Any? = (value as Cue).toSerializableBundle()
}
