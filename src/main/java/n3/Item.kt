/*
 * Declares one method, through which an item gives back its content as a plain value.
 */
package n3

interface Item {
    fun content(): Any
}
