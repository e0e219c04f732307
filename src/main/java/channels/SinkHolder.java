package channels;

import io.flutter.plugin.common.EventChannel;

// Holds the event sink of a listening stream (null when none listens).
public class SinkHolder {
    public EventChannel.EventSink sink;
}
