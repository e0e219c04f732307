package callbacks

/** A callback object bound to its owner; [kind] tells which of the owner's callbacks it is. */
class BoundCallback(@JvmField val owner: Any, @JvmField val kind: Int)
