/*
 * Wraps a ContentValue as an Event whose text is a helper prefix, the value, then ')'.
 */
package app.event

import apkmanager.stringen.v1.Hed77d8aa

import camera.usecase.ContentValue

data class ValueWrapper(val value: ContentValue): Event {
    override fun toString(): String = Hed77d8aa._se_v1("").intern() + value + ')'
}
