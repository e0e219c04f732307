package backends

/** Finds the transport backend of a name. */
fun interface BackendLookup {
    fun get(name: String): Any?
}
