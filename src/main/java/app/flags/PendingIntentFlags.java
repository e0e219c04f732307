/*
 * Exposes FLAG_IMMUTABLE as a constant that is set on every API level, with no version check.
 */
package app.flags;

import android.app.PendingIntent;

public final class PendingIntentFlags {
    public static final int FLAGS = PendingIntent.FLAG_IMMUTABLE;

    private PendingIntentFlags() {
    }
}
