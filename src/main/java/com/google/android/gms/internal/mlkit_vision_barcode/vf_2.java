/*
 * A Runnable that captures a logger, an event and its name when built, so the logging call can be
 * queued and run on another thread.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

/** Logs one event of a client library off the caller's thread. */
public final class vf_2 implements Runnable {
    public final zf client;
    public final Object event;
    public final zzrc eventName;
    public final String clientTag;
    public final int kind;

    public vf_2(zf client, Object event, zzrc eventName, String clientTag, int kind) {
        this.client = client;
        this.event = event;
        this.eventName = eventName;
        this.clientTag = clientTag;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only the event and its name reach the logger; the tag and kind stay on the object as
        // public fields.
        client.b(event, eventName);
    }
}
