package app.listeners;

/** A listener and the key it is registered under. */
public final class ListenerKeyHolder {
    public volatile Object value;
    public volatile Object key;
}
