package executor;

/** How a pool runs its tasks: whether network use on them is fatal, and the pool that owns them. */
public final class StrictModeConfig {
    public final Object owner;
    public final boolean strictNetwork;

    public StrictModeConfig(Object owner, boolean strictNetwork) {
        this.owner = owner;
        this.strictNetwork = strictNetwork;
    }
}
