/*
 * Event sink that registers a stream handler on a named EventChannel. It forwards success, error
 * and end-of-stream calls to eventSink whenever that field is set.
 */
package flutter.audio;

import app.wrapper.DispatchHolder;

import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

public final class StreamHandlerProxy implements EventSink {
    /**
     * While this is null, every event sent through the proxy is silently dropped.
     */
    public EventSink eventSink;
    public StreamHandlerProxy(BinaryMessenger eventChannel, String eventChannelName) {
        // The EventChannel is not stored in a field; only the handler registration outlives the
        // constructor.
        new EventChannel(eventChannel, eventChannelName).setStreamHandler(new DispatchHolder(this, 27));
    }

    @Override
    public final void success(Object event) {
        if (eventSink != null) {
            eventSink.success(event);
        }
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        if (eventSink != null) {
            eventSink.error(errorCode, errorMessage, errorDetails);
        }
    }

    @Override
    public final void endOfStream() {
        if (eventSink != null) {
            eventSink.endOfStream();
        }
    }
}
