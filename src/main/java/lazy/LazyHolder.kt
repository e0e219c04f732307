package lazy

/** A callback with a role (21: an instance was finalized, tell the API). */
class LazyHolder(@JvmField val target: Any, @JvmField val kind: Int)
