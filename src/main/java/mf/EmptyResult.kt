/*
 * The private constructor makes INSTANCE the only instance, and @JvmField exposes it to Java as a
 * static field.
 */
package mf

class EmptyResult private constructor() {
    companion object {
        @JvmField
        val INSTANCE = EmptyResult()
    }
}
