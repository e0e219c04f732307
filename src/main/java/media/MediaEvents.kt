package media

/** Identifies a media period. */
open class PeriodId

/** The same period identifier as seen by format-change listeners. */
class PeriodKey : PeriodId()

/** Data of a media load event. */
class LoadData

/** Where media events of one window and period go. */
open class EventTarget(@JvmField val windowIndex: Int, @JvmField val periodId: PeriodId?)

/** The window a format change comes from. */
class EventSource(windowIndex: Int, periodId: PeriodId?) : EventTarget(windowIndex, periodId)

interface MediaEventListener {
    fun onEvent(windowIndex: Int, periodId: PeriodId?, data: LoadData)
}

interface EventListener {
    fun onFormatChanged(windowIndex: Int, periodId: PeriodKey, data: LoadData)
}
