package sets

/** Collection helpers. */
object CollectionUtils {
    @JvmStatic
    fun <T> toIterable(items: Iterable<T>?): Iterable<T>? = items

    /** Joins the items; null arguments take the defaults (", ", no prefix or postfix, toString). */
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?,
                     transform: ((Any?) -> CharSequence)?, mask: Int): String =
        items.joinToString(separator ?: ", ", prefix ?: "", postfix ?: "", -1, "...", transform)
}
