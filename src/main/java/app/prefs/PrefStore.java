/*
 * Wraps one SharedPreferences file opened in private mode and serializes reads from it through a
 * per-instance lock.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import apkmanager.stringen.v1.Hed77d8aa;

import java.util.concurrent.locks.ReentrantLock;

/// Reads from the app's shared preferences under a lock.
public final class PrefStore {
    public static final ReentrantLock staticLock = new ReentrantLock();
    public static PrefStore instance;
    public final ReentrantLock lock;
    public final SharedPreferences prefs;

    public PrefStore(Context context) {
        this.lock = new ReentrantLock();

        SharedPreferences prefs = context.getSharedPreferences(
                Hed77d8aa._se_v1("").intern(),
                Context.MODE_PRIVATE);

        this.prefs = prefs;
    }

    /**
     * Returns the stored string for key, or null when the key is absent; the lock is released in
     * finally even if the read throws.
     */
    public final String getPref(String key) {
        lock.lock();

        try {
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
