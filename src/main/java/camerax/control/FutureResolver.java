/*
 * Supplies completers for futures built over a ControlSession. Attaching a completer posts a
 * CancelTask to the session's executor, so the completer is stored there rather than on the
 * caller's thread.
 */
package camerax.control;

import apkmanager.stringen.v1.Hed77d8aa;

import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

public final class FutureResolver implements Resolver {
    public final int kind;
    public final ControlSession owner;

    public FutureResolver(ControlSession controlSession, int kind) {
        this.kind = kind;
        this.owner = controlSession;
    }

    @Override
    public final Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        // Kind 0 posts a CancelTask of kind 1, and any other kind posts one of kind 0. The
        // returned string only labels the future for debugging.
        switch (kind) {
            case 0:
                ControlSession controlSession = this.owner;
                controlSession.executor.execute(new CancelTask(controlSession, completer, 1));
                return Hed77d8aa._se_v1("").intern();
            default:
                ControlSession controlSession2 = this.owner;
                controlSession2.executor.execute(new CancelTask(controlSession2, completer, 0));
                return Hed77d8aa._se_v1("").intern();
        }
    }
}
