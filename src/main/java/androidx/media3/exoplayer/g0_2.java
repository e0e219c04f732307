/*
 * Abstract player base that holds playlist state as public fields: media source holder snapshots,
 * a count of pending operation acknowledgements, the shuffle order, the current playback info and
 * the internal player. Subclasses supply the timeline, window and content-position lookups, the
 * masking of playback info with a new timeline and period position, and the publishing of updated
 * playback info with its change reasons.
 */
package androidx.media3.exoplayer;

import android.util.Pair;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.exoplayer.source.ShuffleOrder;
import app.base.BaseHandler;
import java.util.ArrayList;
import java.util.List;

// media3's ExoPlayerImpl under its minified name: the playlist state that BaseHandler.moveItem edits.
// The playback engine behind it is the served library's; a subclass supplies it.
public abstract class g0_2 extends BaseHandler {
    public final List<Object> mediaSourceHolderSnapshots = new ArrayList<>();
    public int pendingOperationAcks;
    /**
     * Starts with length 0, which matches the initially empty snapshot list.
     */
    public ShuffleOrder shuffleOrder = new ShuffleOrder.DefaultShuffleOrder(0);
    public Object playbackInfo;
    public Internal internalPlayer;

    protected g0_2() {
        super(1);
    }

    public abstract void verifyApplicationThread();

    public abstract Timeline getCurrentTimeline();

    public abstract int G();

    public abstract int S();

    public abstract boolean R();

    public abstract Object maskTimelineAndPosition(Object playbackInfo, Timeline timeline, Pair<Object, Long> periodPosition);

    public abstract Pair<Object, Long> getPeriodPositionUsAfterTimelineChanged(Timeline oldTimeline, Timeline newTimeline, int windowIndex, long contentPositionMs);

    public abstract int getCurrentWindowIndexInternal(Object playbackInfo);

    public abstract long getContentPositionInternal(Object playbackInfo);

    public abstract void updatePlaybackInfo(Object playbackInfo, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem);

    // The internal player: its handler takes the playlist messages.
    public static final class Internal {
        /**
         * Playlist messages for the internal player are posted through this handler.
         */
        public final HandlerWrapper handler;

        public Internal(HandlerWrapper handler) {
            this.handler = handler;
        }
    }
}
