package app.camera.bridge;

import java.util.ArrayList;
import java.util.List;

// A Dart-implemented listener instance; it keeps the events handed to it, in order.
public final class Value {
    public final CameraHolder host;
    public final List<Object> events = new ArrayList<>();

    public Value(CameraHolder host) {
        this.host = host;
    }

    public void onEvent(Object event) {
        events.add(event);
    }
}
