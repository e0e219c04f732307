/*
 * Forwards each VideoRecordEvent it accepts to the listener, which appends it to its events list
 * in arrival order; kind is not read.
 */
package app.camera.bridge;

import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;

// Passes recording events to a listener instance.
public final class ListenerAdapter implements Consumer<VideoRecordEvent> {
    public final Value listener;
    public final int kind;

    public ListenerAdapter(Value listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void accept(VideoRecordEvent event) {
        listener.onEvent(event);
    }
}
