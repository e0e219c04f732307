package processing

/** A processing output that receives entries. */
interface OutputTarget {
    fun accept(key: Any?, value: Any?)
}
