package base

/** A store that values are put into and then committed. */
interface Registry {
    fun put(key: String, value: Any?)

    fun commit()
}
