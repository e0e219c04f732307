/*
 * Pairs a String key with a ValueKey payload as an Event with labelled text.
 */
package app.event

import apkmanager.stringen.v1.Hed77d8aa

import app.model.ValueKey

data class KeyedValue(val key: String, val payload: ValueKey): Event {
    override fun toString(): String =
        Hed77d8aa._se_v1("").intern() + key + Hed77d8aa._se_v1("").intern() + payload + ')'
}
