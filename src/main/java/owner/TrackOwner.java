package owner;

/** Owner of the tracks a cursor looks up. */
public interface TrackOwner {
}
