package timing;

import app.cleanup.CleanupAction;

/** The cleaner's own cleanup entry. */
public final class ReferenceTimer implements CleanupAction {
    public final int kind;

    public ReferenceTimer(int kind) {
        this.kind = kind;
    }

    // The cleaner's own entry has nothing to release.
    @Override
    public void run() {
    }
}
