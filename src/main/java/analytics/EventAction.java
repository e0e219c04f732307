package analytics;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

/** Tells one analytics listener of an event (9: the player was released). */
public final class EventAction {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }

    public void dispatch(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
        if (kind == 9) {
            listener.onPlayerReleased(eventTime);
        }
    }
}
