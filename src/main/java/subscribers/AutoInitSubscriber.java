package subscribers;

import autoinit.AutoInit;

/** Hears auto-init setting changes for its AutoInit. */
public final class AutoInitSubscriber {
    public final AutoInit autoInit;

    public AutoInitSubscriber(AutoInit autoInit) {
        this.autoInit = autoInit;
    }
}
