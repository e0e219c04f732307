package state;

import apkmanager.stringen.v1.Hed77d8aa;

/** Tracks whether something has been closed. */
public final class CloseGuard2 {
  public volatile boolean closed;

  /** Throws an {@link IllegalStateException} if it has been closed. */
  public final void checkNotClosed() {
    if (closed) {
      throw new IllegalStateException(Hed77d8aa._se_v1("").intern());
    }
  }
}
