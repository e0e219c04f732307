package analytics;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/** Collects playback metrics from player events: frame counts, the pending error, the last I/O error's data type. */
public class MetricsListener implements AnalyticsListener {
    public int droppedFrames;
    public int playedFrames;
    public PlaybackException pendingPlayerError;
    public int ioErrorType;
}
