package state;

/** Provides access to the {@link CloseGuard2}. */
public interface GuardSource {
  /** Returns the guard that tracks whether this has been closed. */
  CloseGuard2 getGuard();
}
