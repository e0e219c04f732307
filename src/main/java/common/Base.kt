package common

/** Something that computes a value on demand. */
fun interface Base {
    fun evaluate(): Any?
}
