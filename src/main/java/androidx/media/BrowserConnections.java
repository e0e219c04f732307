package androidx.media;

import android.os.IBinder;

import java.util.List;
import java.util.Map;

/** The service's connection map (e) and pending connections (d), which the project's browser tasks edit. */
public final class BrowserConnections {
    private BrowserConnections() {}

    @SuppressWarnings("unchecked")
    public static Map<IBinder, Object> e(MediaBrowserServiceCompat service) {
        return (Map<IBinder, Object>) (Map<?, ?>) service.mConnections;
    }

    @SuppressWarnings("unchecked")
    public static List<Object> d(MediaBrowserServiceCompat service) {
        return (List<Object>) (List<?>) service.mPendingConnections;
    }
}
