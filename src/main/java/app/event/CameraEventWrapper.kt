/*
 * Wraps a camera UseCase as an Event with a prefixed, parenthesised text form.
 */
package app.event

import apkmanager.stringen.v1.Hed77d8aa

data class CameraEventWrapper(val state: androidx.camera.core.UseCase): Event {
    override fun toString(): String = Hed77d8aa._se_v1("").intern() + state + ')'
}
