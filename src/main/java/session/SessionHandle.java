package session;

/** The disk cache provider a decode job is built with. */
public interface SessionHandle {
}
