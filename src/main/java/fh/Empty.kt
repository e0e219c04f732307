/*
 * One shared instance; the private constructor keeps others from being made.
 */
package fh

class Empty private constructor() {
    companion object {
        @JvmField
        val INSTANCE = Empty()
    }
}
