/*
 * Empty class with no fields, methods or behavior of its own.
 */
package ga

class BundleSpec
