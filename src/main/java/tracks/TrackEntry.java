package tracks;

/** A registered track's state. */
public class TrackEntry {
}
