package app.intent;

import android.app.PendingIntent;
import android.os.Build;

/** Flags every pending intent of the client gets: immutable where the platform knows it. */
public final class PendingIntentFlags {
    public static final int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;

    private PendingIntentFlags() {
    }
}
