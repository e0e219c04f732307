/*
 * Throws IllegalStateException unless called on the main thread; a thread with no looper also
 * fails.
 */
package threading;

import android.os.Looper;

public final class MainThreadCheck {
    private MainThreadCheck() {
    }

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Not on the main thread");
    }
}
