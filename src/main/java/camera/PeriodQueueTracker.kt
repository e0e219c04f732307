package camera

import androidx.media3.common.Timeline
import com.google.common.collect.ImmutableList
import media.PeriodId

/** Tracks the queue of media periods: the first, last and current one, and the timeline seen last. */
class PeriodQueueTracker {
    @JvmField var periods: ImmutableList<*> = ImmutableList.of<Any>()
    @JvmField var firstPeriod: PeriodId? = null
    @JvmField var lastPeriod: PeriodId? = null
    @JvmField var currentPeriod: PeriodId? = null
    @JvmField val period = Timeline.Period()
    @JvmField var timeline: Timeline? = null

    fun refreshTimeline(timeline: Timeline?) {
        this.timeline = timeline
        if (periods.isEmpty()) currentPeriod = null
    }

    companion object {
        /** The period the player plays: the first in the queue when the player has not said otherwise. */
        @JvmStatic
        fun locateCurrent(player: Any?, periods: ImmutableList<PeriodId>, first: PeriodId?, period: Timeline.Period): PeriodId? =
            if (periods.isEmpty()) first else periods[0]
    }
}
