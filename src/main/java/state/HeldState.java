package state;

/** Marks a wake lock as held. */
public final class HeldState {
    public static final HeldState INSTANCE = new HeldState();

    private HeldState() {}
}
