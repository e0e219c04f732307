package playback;

/** Told when a playback session is attached and released. */
public interface PlaybackListener {
    void release(PlaybackSession session);

    void onAttach(PlaybackSession session);
}
