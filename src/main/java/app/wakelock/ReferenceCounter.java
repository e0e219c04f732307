package app.wakelock;

/** How many holds one tag keeps on a counted wake lock. */
public final class ReferenceCounter {
    public int count;
}
