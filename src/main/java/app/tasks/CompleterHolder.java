package app.tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

/** Holds the completer of the future a chain step completes. */
public class CompleterHolder {
    public Completer completer;
}
