package flutter.audio;

import androidx.media3.common.l0_2;
import androidx.media3.common.o_2;
import androidx.media3.exoplayer.j1_2;
import androidx.media3.exoplayer.l1_2;
import androidx.media3.exoplayer.m1_2;
import androidx.media3.exoplayer.r0_2;

import apkmanager.stringen.v1.Hed77d8aa;

import app.dispatch.DispatchTask;

import media.player.PlayerKey;
import media.source.PeriodId;
import media.source.TrackStream;
import media.util.RendererContext;
import media.util.StateChecks;

public final class SilentRenderer implements j1_2, l1_2 {
    public int state;
    public TrackStream sampleStream;
    public boolean streamFinal;
    public long lastPosition;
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
    public final r0_2 F() {
        return null;
    }

    @Override
    public final void u(long positionUs, long elapsedRealtimeUs) {
        // Notify the player when the position has stayed unchanged for several calls.
        if (positionUs == lastPosition) {
            sameCount++;
        } else {
            if (sameCount >= 3) {
                player.X.post(new DispatchTask(this, 24));
            }
            sameCount = 0;
        }
        lastPosition = positionUs;
    }

    @Override
    public final void j(l0_2 metadata) {}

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

    @Override
    public final void v(m1_2 configuration, o_2[] formats, TrackStream stream, boolean mayRenderStartOfStream, boolean isKnownToNonEmpty, long startPositionUs, long offsetUs, PeriodId mediaPeriodId) {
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
    public final TrackStream y() {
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

    @Override
    public final void x() {
        StateChecks.checkState(state == 1);
        state = 0;
        sampleStream = null;
        streamFinal = false;
    }

    @Override
    public final void h(o_2[] formats, TrackStream stream, long startPositionUs, long offsetUs, PeriodId mediaPeriodId) {
        StateChecks.checkState(!streamFinal);
        sampleStream = stream;
    }

    @Override
    public final void w(int messageType, Object message) {}

    @Override
    public final void reset() {
        StateChecks.checkState(state == 0);
    }

    @Override
    public final void r(int i, PlayerKey config, RendererContext ctx) {}

    @Override
    public final int e(o_2 format) {
        return l1_2.o(0, 0, 0, 0);
    }
}
