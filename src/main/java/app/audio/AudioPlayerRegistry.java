package app.audio;

import java.util.concurrent.ExecutorService;

// The shared executor that releases audio tracks, and how many releases still run on it.
public final class AudioPlayerRegistry {
    public static final Object lock = new Object();
    public static ExecutorService executor;
    public static int refCount;
}
