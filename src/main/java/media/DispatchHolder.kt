package media

import actions.EventTask
import playback.PlaybackTarget

/** Holds a player and, through it, the analytics hub that events are sent to. */
class DispatchHolder(@JvmField val player: Player) {
    class Player(@JvmField val a: Impl)
    class Impl(@JvmField val L: Hub)
    class Owner(@JvmField val source: Any?)

    /** Makes events for a playback and keeps what was sent: (event, id, task). */
    class Hub(@JvmField val owner: Owner) {
        @JvmField val sent = ArrayList<Triple<Any?, Int, EventTask>>()

        fun createEvent(target: PlaybackTarget): Any? = target

        fun sendEvent(event: Any?, eventId: Int, task: EventTask) {
            sent.add(Triple(event, eventId, task))
        }
    }
}
