/*
 * Lists the calls a player makes on a renderer. They cover its name and capabilities, setup with
 * an index, player id and clock, taking sample streams of formats with start position and offset,
 * timeline updates, position-driven calls in microseconds, the start, stop and reset steps, and
 * typed messages.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Timeline;
import androidx.media3.common.Format;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.SampleStream;

/** A renderer: enabled on a stream of formats, started, rendered at a position, stopped, disabled. */
public interface j1_2 {
    String getName();

    int t();

    l1_2 p();

    void r(int index, PlayerId playerId, Clock clock);

    MediaClock F();

    int z();

    /**
     * Only this call carries the configuration and the mayRenderStartOfStream and joining flags; h
     * takes the same stream arguments without them.
     */
    void v(RendererConfiguration configuration, Format[] formats, SampleStream stream, boolean mayRenderStartOfStream, boolean joining, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId);

    void start();

    void h(Format[] formats, SampleStream stream, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId);

    SampleStream y();

    boolean i();

    long B();

    void n();

    boolean D();

    void A();

    void C(long positionUs);

    void j(Timeline timeline);

    void u(long positionUs, long elapsedRealtimeUs);

    boolean c();

    boolean a();

    void stop();

    void x();

    void reset();

    void w(int messageType, Object message);
}
