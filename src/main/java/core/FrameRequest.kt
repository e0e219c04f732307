package core

import android.util.Size

/** A request for a surface of [resolution] to draw frames into. */
class FrameRequest(@JvmField val resolution: Size)
