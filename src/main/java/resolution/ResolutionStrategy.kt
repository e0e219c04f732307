package resolution

import android.util.Size

/** The bound size to aim for and the fallback rule around it. */
class ResolutionStrategy(@JvmField val boundSize: Size?, @JvmField val fallbackRule: Int)
