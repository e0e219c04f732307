/*
 * Supplier-style interface whose single get may return any value, including null.
 */
package ga

interface RegistrySource {
    fun get(): Any?
}
