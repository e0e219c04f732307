package util.search

/**
 * Helper methods for searching sorted arrays.
 */
public object ArraySearch {

    /** Shared empty int array. */
    public val EMPTY_INTS: IntArray = IntArray(0)

    public val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any>(0)

    /**
     * Returns the index of the given value in the given array, or the bitwise inverse of the
     * location this value would be inserted in order to preserve the sorted nature of the
     * array.
     */
    public fun binarySearchInt(end: Int, value: Int, array: IntArray): Int {
        var start = 0
        var end = end - 1
        while (start <= end) {
            // unsigned shift keeps the midpoint correct if the sum overflows
            val mid = (start + end).ushr(1)
            val item = array[mid]
            if (item < value) {
                start = mid + 1
            } else if (item <= value) {
                return mid
            } else {
                end = mid - 1
            }
        }

        return start.inv()
    }

    /**
     * Returns the index of the given value in the given array, or the bitwise inverse of the
     * location this value would be inserted in order to preserve the sorted nature of the
     * array.
     */
    public fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var start = 0
        var end = size - 1
        while (start <= end) {
            val mid = (start + end).ushr(1)
            val item = array[mid]
            if (item < value) {
                start = mid + 1
            } else if (item <= value) {
                return mid
            } else {
                end = mid - 1
            }
        }

        return start.inv()
    }
}
