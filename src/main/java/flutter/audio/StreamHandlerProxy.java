package flutter.audio;

import app.wrapper.DispatchHolder;

import channels.CameraHolder;
import channels.Channel;
import channels.CursorHolder;
import channels.LocalModuleBinder;

public final class StreamHandlerProxy implements CursorHolder {
    public CameraHolder eventSink;
    public StreamHandlerProxy(Channel eventChannel, String eventChannelName) {
        new LocalModuleBinder(eventChannel, eventChannelName).register(new DispatchHolder(this, 27));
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
