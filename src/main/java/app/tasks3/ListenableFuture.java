package app.tasks3;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A {@link Future} that can run a listener on a given executor.
 */
public interface ListenableFuture extends Future {

  /**
   * Registers a listener to be run on the given executor.
   *
   * @param listener the listener to run
   * @param executor the executor to run the listener in
   */
  void addListener(Runnable listener, Executor executor);
}
