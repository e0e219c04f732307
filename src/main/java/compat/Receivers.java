/*
 * Registers a broadcast receiver through ContextCompat with the exported flag, so broadcasts sent
 * by other apps can also reach it.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/** Registers a receiver for system broadcasts. */
public final class Receivers {
    private Receivers() {}

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }
}
