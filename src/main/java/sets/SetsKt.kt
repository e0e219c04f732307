@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sets

public inline fun <T> singleton(element: T): Set<T> {
    val set: Set<T> = java.util.Collections.singleton<T>(element)
    return set
}

/**
 * Creates a new [Set] with the specified [elements].
 * The elements of the set are iterated in the order they were specified.
 */
public inline fun <T> setOf(vararg elements: T): Set<T> {
    return when (elements.size) {
        0 -> emptySet()
        1 -> singleton(elements[0])
        else -> elements.toCollection(LinkedHashSet<T>(mapCapacity(elements.size)))
    }
}

public inline fun <T> Set<T>.minus(elements: Set<T>): Set<T> {
    val thisCollection: Set<T> = this
    val other = elements
    if (other.isEmpty())
        return this.toSet()
    if (other is Set) {
        val result = LinkedHashSet<T>()
        for (element in thisCollection) {
            if (!other.contains(element))
                result.add(element)
        }
        return result
    } else {
        val result = LinkedHashSet<T>(thisCollection)
        result.removeAll(other)
        return result
    }
}
