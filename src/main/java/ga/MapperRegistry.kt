/*
 * Keeps one MapperEntry per class. Registering the same class again is allowed only when the
 * mapper has the same kind, and the newer entry then replaces the older one; get returns null for
 * a class with no entry.
 */
package ga

import java.security.GeneralSecurityException

class MapperRegistry {
    private val entries = HashMap<Class<*>, MapperEntry>()

    @Throws(GeneralSecurityException::class)
    fun register(entry: MapperEntry) {
        val old = entries[entry.type]
        if (old != null && old.mapper.kind != entry.mapper.kind) {
            throw GeneralSecurityException("Different mapper already registered for " + entry.type)
        }
        entries[entry.type] = entry
    }

    fun get(type: Class<*>): BundleMapper? = entries[type]?.mapper
}
