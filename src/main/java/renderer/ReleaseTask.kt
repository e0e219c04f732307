package renderer

/** A release to run for an owner. */
class ReleaseTask(@JvmField val owner: ReleaseOwner)
