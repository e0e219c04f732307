package tracks;

/** Identifies a track in a TrackRegistry. */
public final class TrackKey {
}
