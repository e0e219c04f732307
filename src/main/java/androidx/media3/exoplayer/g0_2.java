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
    public final List<Object> J = new ArrayList<>();
    public int Y;
    public ShuffleOrder c0 = new ShuffleOrder.DefaultShuffleOrder(0);
    public Object u0;
    public Internal F;

    protected g0_2() {
        super(1);
    }

    public abstract void k0();

    public abstract Timeline N();

    public abstract int G();

    public abstract int S();

    public abstract boolean R();

    public abstract Object V(Object playbackInfo, Timeline timeline, Pair<Object, Long> periodPosition);

    public abstract Pair<Object, Long> Q(Timeline oldTimeline, Timeline newTimeline, int windowIndex, long contentPositionMs);

    public abstract int O(Object playbackInfo);

    public abstract long H(Object playbackInfo);

    public abstract void i0(Object playbackInfo, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem);

    // The internal player: its handler takes the playlist messages.
    public static final class Internal {
        public final HandlerWrapper A;

        public Internal(HandlerWrapper handler) {
            this.A = handler;
        }
    }
}
