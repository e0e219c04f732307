package playback;

/** A playback's state; stale after a long idle time. */
public final class PlaybackState {
    public boolean stale;
}
