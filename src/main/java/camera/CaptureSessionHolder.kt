package camera

import timing.TimeoutEntry

/** A capture session with the deadlines of its pending steps. */
class CaptureSessionHolder {
    class TimeoutTracker {
        @JvmField val deadlines = LinkedHashMap<TimeoutEntry, Long>()

        fun track(deadlineMillis: Long, entry: TimeoutEntry) {
            deadlines[entry] = deadlineMillis
        }
    }

    @JvmField val timeoutTracker = TimeoutTracker()
}
