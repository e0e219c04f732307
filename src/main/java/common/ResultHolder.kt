package common

/** A pair of values that also takes one outcome: a success value or an error. */
class ResultHolder(@JvmField val first: Any?, @JvmField val second: Any?) {
    @JvmField
    var value: Any? = null

    @JvmField
    var exception: Exception? = null

    fun success(result: Any?) {
        value = result
    }

    fun error(e: Exception) {
        exception = e
    }
}
