package format

import transport.Event

/** A transport backend: it decorates events before they are stored. */
fun interface FormattingBackend {
    fun decorate(event: Event): Event
}
