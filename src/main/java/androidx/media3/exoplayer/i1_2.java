/*
 * A Timeline that builds one PlaylistTimeline from the given holders and shuffle order, then
 * forwards each shown query to it unchanged. Window and period counts, indices, uids and
 * navigation results are therefore exactly the inner timeline's, and nothing is cached or remapped
 * here. Later changes to the holders collection or shuffle order affect only what the inner
 * timeline itself reads.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ShuffleOrder;
import java.util.Collection;

// media3's PlaylistTimeline under its minified name (the library's class is package-private): delegates to it.
public final class i1_2 extends Timeline {
    private final Timeline timeline;

    @SuppressWarnings("unchecked")
    public i1_2(Collection<?> holders, ShuffleOrder shuffleOrder) {
        // The cast is unchecked, so every element of holders must be a MediaSourceInfoHolder, or a
        // ClassCastException can surface later when the inner timeline reads it.
        timeline = new PlaylistTimeline((Collection<? extends MediaSourceInfoHolder>) holders, shuffleOrder);
    }

    @Override
    public int getWindowCount() {
        return timeline.getWindowCount();
    }

    @Override
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // repeatMode and shuffleModeEnabled pass straight through, so wrap-around past the last
        // window and the shuffled order come from the inner timeline and its ShuffleOrder.
        return timeline.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return timeline.getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return timeline.getFirstWindowIndex(shuffleModeEnabled);
    }

    @Override
    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return timeline.getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        // The caller's reusable Window object is handed through for the inner timeline to fill.
        return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    }

    @Override
    public int getPeriodCount() {
        return timeline.getPeriodCount();
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        return timeline.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return timeline.getIndexOfPeriod(uid);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return timeline.getUidOfPeriod(periodIndex);
    }
}
