package tracks;

import java.util.HashMap;
import java.util.Map;

/** The tracks of a transcoding, by key; processes an entry on request. */
public abstract class TrackRegistry {
    public final Object lock = new Object();
    public final Map<TrackKey, TrackEntry> entries = new HashMap<>();

    public abstract void process(TrackEntry entry);
}
