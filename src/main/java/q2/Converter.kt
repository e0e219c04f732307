/*
 * Receives one value, possibly null, through its single accept method.
 */
package q2

interface Converter {
    fun accept(value: Any?)
}
