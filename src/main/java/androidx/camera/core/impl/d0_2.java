package androidx.camera.core.impl;

/** A camera a processed output is drawn from (its transform applies when the output asks for it). */
public interface d0_2 {
    app.tasks3.ListenableFuture release();
}
