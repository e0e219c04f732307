/*
 * Pairs a class with the BundleMapper that MapperRegistry keeps for it.
 */
package ga

class MapperEntry(val type: Class<*>, val mapper: BundleMapper)
