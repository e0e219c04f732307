package device

/** A load request: where to load from. */
class LoadRequest(@JvmField val source: Any?)
