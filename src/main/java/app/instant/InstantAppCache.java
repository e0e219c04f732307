package app.instant;

import android.content.Context;

/** Whether the app runs as an instant app, cached for one application context. */
public final class InstantAppCache {
    public static Context cachedContext;
    public static Boolean cachedResult;

    private InstantAppCache() {
    }
}
