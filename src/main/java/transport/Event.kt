package transport

/** A transport event: its name and payload. */
class Event(@JvmField val name: String, @JvmField val payload: Any?)
