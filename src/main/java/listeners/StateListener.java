package listeners;

import app.lifecycle.AppHelper;

// Listens for its AppHelper's state changes.
public final class StateListener {
    public final AppHelper helper;
    public final int kind;

    public StateListener(AppHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }
}
