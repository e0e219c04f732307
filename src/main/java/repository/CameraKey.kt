package repository

import selector.CacheKey

/** A lifecycle owner's identity with the cameras it binds. */
data class CameraKey(val ownerId: Int, val cacheKey: CacheKey)
