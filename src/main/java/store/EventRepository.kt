package store

/** Stores transport events until they are sent. */
fun interface EventRepository {
    fun persist(context: Any?, event: Any?)
}
