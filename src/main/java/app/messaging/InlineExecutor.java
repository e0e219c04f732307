/*
 * Runs each submitted task immediately on the calling thread; the two shared instances differ only
 * in mode, and both modes take the same inline path.
 */
package app.messaging;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    public static final InlineExecutor directExecutor = new InlineExecutor(0);
    public static final InlineExecutor directExecutorAlt = new InlineExecutor(1);
    public final int mode;

    public InlineExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable r) {
        // Any mode other than 1, including 0, falls to default, so execute never queues or defers
        // work.
        switch (mode) {
            default:
                r.run();
                return;
            case 1:
                r.run();
                return;
        }
    }
}
