package app.camera.bridge

/** An event for a target. */
class EventPayload(@JvmField val name: String, @JvmField val data: Any?)

fun interface EventTarget {
    fun onEvent(event: EventPayload)
}

/** Hands events to their targets. */
object EventDispatcher {
    @JvmStatic
    fun deliver(event: EventPayload, target: EventTarget) = target.onEvent(event)
}
