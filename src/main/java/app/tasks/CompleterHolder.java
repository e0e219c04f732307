package app.tasks;

import androidx.concurrent.futures.b_2;

/** Holds the completer of the future a chain step completes. */
public class CompleterHolder {
    public b_2 completer;
}
