/*
 * Defines a Label subtype carrying caller-supplied text; equality and hash depend only on that
 * text, and toString wraps it between two fixed strings.
 */
package app.audio2

import apkmanager.stringen.v1.Hed77d8aa

class ValueLabel(override val value: String) : Label() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A different Label subtype holding the same text is not equal.
        if (other !is ValueLabel) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder().append(Hed77d8aa._se_v1("").intern())
        val text: String = builder.append(value).append(Hed77d8aa._se_v1("").intern()).toString()
        return text
    }
}
