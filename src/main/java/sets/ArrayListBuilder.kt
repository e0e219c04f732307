/*
 * Builds new, mutable ArrayLists from an array or from a single item.
 */
package sets

/** List builders. */
object ArrayListBuilder {
    @JvmStatic
    fun <T> fromArray(items: Array<T>): ArrayList<T> = ArrayList(items.asList())

    @JvmStatic
    fun <T> toArrayList(item: T): ArrayList<T> = arrayListOf(item)
}
