/*
 * Holds three nullable Ints; toString places fixed string pieces around each value, and a null
 * value prints as "null".
 */
package app.media2

import apkmanager.stringen.v1.Hed77d8aa

data class IntegerTriple(
    @JvmField val first: Int?,
    @JvmField val second: Int?,
    @JvmField val third: Int?
) {
    override fun toString(): String =
        Hed77d8aa._se_v1("").intern() + first +
            Hed77d8aa._se_v1("").intern() + second +
            Hed77d8aa._se_v1("").intern() + third +
            Hed77d8aa._se_v1("").intern()
}
