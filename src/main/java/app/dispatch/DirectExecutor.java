/*
 * Runs each submitted Runnable inline on the caller's thread, except in mode 0, where submitted
 * tasks are handed to a method that does nothing.
 */
package app.dispatch;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    /**
     * Mode 1, so this shared instance runs tasks inline.
     */
    public static final DirectExecutor instance = new DirectExecutor(1);

    public final int mode;

    public DirectExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable r) {
        switch (this.mode) {
            case 0: {
                this.discard(r);
                break;
            }
            default: {
                r.run();
            }
        }
    }

    private final void discard(Runnable r) {
        // Discard
    }
}
