package selector

/** The camera ids and the camera config identity a session is cached under. */
data class CacheKey(val cameraIds: List<*>, val configKey: Any?)
