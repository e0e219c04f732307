package analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/** Sends player events to its analytics listeners, stamped with the current event time. */
public abstract class AnalyticsCollector {
    public final ListenerSet<AnalyticsListener> listeners;

    protected AnalyticsCollector(ListenerSet<AnalyticsListener> listeners) {
        this.listeners = listeners;
    }

    public abstract AnalyticsListener.EventTime currentEventTime();

    public void sendEvent(AnalyticsListener.EventTime eventTime, int eventFlag, EventAction action) {
        listeners.sendEvent(eventFlag, listener -> action.dispatch(listener, eventTime));
    }
}
