/*
 * Declares a close() that releases the resource and may throw any Exception.
 */
package core

interface CloseableResource {
    @Throws(Exception::class)
    fun close()
}
