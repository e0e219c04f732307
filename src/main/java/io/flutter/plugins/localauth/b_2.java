/*
 * Executor that queues each command on the handler's looper with post. Commands therefore run in
 * submission order on that thread and never inside execute itself.
 */
package io.flutter.plugins.localauth;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class b_2 implements Executor {
    public final Handler handler;
    public final int kind;

    public b_2(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
