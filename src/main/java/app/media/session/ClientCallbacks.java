package app.media.session;

/** A connected media browser client. */
public interface ClientCallbacks {
}
