package app.camera.bridge

import android.util.Size

/** A resolution filter that puts the preferred size first. */
class PreferredSizeFilter(@JvmField val preferredSize: Size)
