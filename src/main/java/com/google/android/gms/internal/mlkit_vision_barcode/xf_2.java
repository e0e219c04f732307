/*
 * A Runnable that captures a logger, an inference event, its name, an elapsed time and a callback
 * when built, so the logging can run later on another thread.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

/** Logs one detection run's inference event on the client. */
public final class xf_2 implements Runnable {
    private final zf client;
    private final zzrc eventName;
    private final r0_2 event;
    private final long elapsed;
    private final Object callback;

    public xf_2(zf client, zzrc eventName, r0_2 event, long elapsed, Object callback) {
        this.client = client;
        this.eventName = eventName;
        this.event = event;
        this.elapsed = elapsed;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only the event and its name are handed to the logger.
        client.b(event, eventName);
    }
}
