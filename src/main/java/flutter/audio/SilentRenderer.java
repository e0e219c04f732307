/*
 * Player-side component that consumes no samples and only tracks a small lifecycle and the
 * playback position. A state field moves from 0 to 1 in v, between 1 and 2 through start and stop,
 * and back to 0 in x, with each transition checked through StateChecks.checkState. The position
 * passed to u is compared with the previous call. When the position starts moving again after
 * staying put for three or more repeats, a DispatchTask is posted to the player's handler. Most
 * other methods return fixed values or do nothing.
 */
package flutter.audio;

import androidx.media3.common.Timeline;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.j1_2;
import androidx.media3.exoplayer.l1_2;
import androidx.media3.exoplayer.RendererConfiguration;
import androidx.media3.exoplayer.MediaClock;

import apkmanager.stringen.v1.Hed77d8aa;

import app.dispatch.DispatchTask;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.common.util.Clock;
import media.util.StateChecks;

public final class SilentRenderer implements j1_2, l1_2 {
    /**
     * 0 after construction or x, 1 after v or stop, 2 after start.
     */
    public int state;
    public SampleStream sampleStream;
    public boolean streamFinal;
    public long lastPosition;
    /**
     * Count of consecutive u calls that saw an unchanged position; reset on every change.
     */
    public int sameCount;
    public final com.rentedor.just_audio.b_2 player;

    public SilentRenderer(com.rentedor.just_audio.b_2 player) {
        this.player = player;
        lastPosition = 0;
        sameCount = 0;
    }

    @Override
    public final l1_2 p() {
        return this;
    }

    @Override
    public final boolean c() {
        return true;
    }

    @Override
    public final MediaClock F() {
        return null;
    }

    /**
     * Example, starting from lastPosition 0: calls with 5, 5, 5, 5 raise sameCount to 3, and the
     * next call with 6 posts one task and resets the count. A run of only 5, 5, 5 followed by 6
     * posts nothing.
     */
    @Override
    public final void u(long positionUs, long elapsedRealtimeUs) {
        // Notify the player when the position has stayed unchanged for several calls.
        if (positionUs == lastPosition) {
            sameCount++;
        } else {
            if (sameCount >= 3) {
                player.handler.post(new DispatchTask(this, 24));
            }
            sameCount = 0;
        }
        lastPosition = positionUs;
    }

    @Override
    public final void j(Timeline metadata) {}

    @Override
    public final void A() {}

    @Override
    public final String getName() {
        return Hed77d8aa._se_v1("").intern();
    }

    @Override
    public final int t() {
        return 0;
    }

    @Override
    public final boolean i() {
        return true;
    }

    @Override
    public final int d() {
        return -2;
    }

    /**
     * Requires state 0. The stream is stored through h, which additionally rejects the call once
     * streamFinal is set.
     */
    @Override
    public final void v(RendererConfiguration configuration, Format[] formats, SampleStream stream, boolean mayRenderStartOfStream, boolean isKnownToNonEmpty, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId) {
        StateChecks.checkState(state == 0);
        state = 1;
        h(formats,
                stream,
                startPositionUs,
                offsetUs,
            mediaPeriodId);
    }

    @Override
    public final void start() {
        StateChecks.checkState(state == 1);
        state = 2;
    }

    @Override
    public final void stop() {
        StateChecks.checkState(state == 2);
        state = 1;
    }

    @Override
    public final int z() {
        return state;
    }

    @Override
    public final void n() {
        streamFinal = true;
    }

    @Override
    public final SampleStream y() {
        return sampleStream;
    }

    @Override
    public final boolean D() {
        return streamFinal;
    }

    @Override
    public final void C(long oldDurationUs) {
        streamFinal = false;
    }

    @Override
    public final long B() {
        return Long.MIN_VALUE;
    }

    @Override
    public final boolean a() {
        return true;
    }

    /**
     * Requires state 1, so stop must follow start before this. It returns to 0 and forgets both
     * the stream and the final flag.
     */
    @Override
    public final void x() {
        StateChecks.checkState(state == 1);
        state = 0;
        sampleStream = null;
        streamFinal = false;
    }

    @Override
    public final void h(Format[] formats, SampleStream stream, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId) {
        StateChecks.checkState(!streamFinal);
        sampleStream = stream;
    }

    @Override
    public final void w(int messageType, Object message) {}

    /**
     * Only verifies that state is 0; nothing is changed.
     */
    @Override
    public final void reset() {
        StateChecks.checkState(state == 0);
    }

    @Override
    public final void r(int i, PlayerId config, Clock ctx) {}

    @Override
    public final int e(Format format) {
        return l1_2.o(0, 0, 0, 0);
    }
}
