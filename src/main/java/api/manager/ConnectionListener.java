package api.manager;

/** Hears the app move between foreground and background. */
public interface ConnectionListener {
    void notifyConnectionChanged(boolean inBackground);
}
