package app.listener;

/** A listener registration's remote calls: {@code notifier} registers, {@code queue} unregisters. */
public final class ListenerHolder {
    public Object notifier;
    public Object queue;
}
