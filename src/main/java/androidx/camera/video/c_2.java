package androidx.camera.video;

import androidx.core.util.Consumer;

/** Takes a recorder's audio-source errors. */
public interface c_2 extends Consumer<Throwable> {
}
