/*
 * Supplies a value, possibly null, each time get is called.
 */
package dh

interface ValueFactory {
    fun get(): Any?
}
