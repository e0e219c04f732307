package timing

/** An entry whose deadline a timeout tracker watches. */
class TimeoutEntry(@JvmField val name: String)
