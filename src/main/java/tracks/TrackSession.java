package tracks;

import java.util.HashSet;

/** A transcoding's pass over its tracks: the registry (d), the keys to process (A, all when null), the passes made. */
public final class TrackSession {
    public final TrackRegistry d;
    public HashSet<TrackKey> A;
    public int passes;

    public TrackSession(TrackRegistry d) {
        this.d = d;
    }

    public void m() {
        passes++;
    }
}
