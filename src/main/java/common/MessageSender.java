package common;

import android.util.Log;

/** Hands a built message on to the log under its tag. */
public final class MessageSender {
    private MessageSender() {}

    public static void send(String tag, String message) {
        Log.d(tag, message);
    }
}
