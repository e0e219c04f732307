/*
 * Creates LogWriter calls, each with its own SynchronizedObjectPool sized by maxDetections, while
 * all of them share one static DeviceAdapter.
 */
package state;

import app.device3.DeviceAdapter;
import app.logging.LogWriter;
import app.pool.SynchronizedObjectPool;

public abstract class CallFactory {
  public static final DeviceAdapter pool = new DeviceAdapter(24);

  public static LogWriter newCall(
      int maxDetections, CallInput input) {
    SynchronizedObjectPool objectPool = new SynchronizedObjectPool(maxDetections);
    LogWriter call = new LogWriter(objectPool, input, pool);
    return call;
  }
}
