/*
 * Holds a DASH media source's state and reacts to manifest and clock loads. Callbacks such as
 * TimingCallback set the clock offset and call processManifest, which, for a live manifest,
 * records its publish time and posts refreshTask to the main thread. Load events are relayed
 * through Events to a media3 event dispatcher, and RetryPolicy gives the minimum retry count for
 * each data type.
 */
package dash;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.media3.common.C;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import java.io.IOException;
import loading.ParsingLoad;
import loading.TaskLoader;
import manifest.StreamManifest;
import source.LoadInfo;

// DASH media source state: the loaded manifest, its reload and clock sync.
public class DashSource {
    public final Events events;
    public final RetryPolicy errorPolicy = new RetryPolicy();
    /**
     * Because the handler is tied to the main looper, refreshTask runs on the main thread
     * whichever thread calls processManifest.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable refreshTask;
    public final Object uriLock = new Object();
    public final DataSource dataReader;
    public final TaskLoader loader;
    public StreamManifest manifest;
    public Uri manifestUri;
    public IOException fatalError;
    public boolean loadPending;
    public int staleReloadAttempts;
    public int periodIdOffset;
    /**
     * Stays TIME_UNSET until a dynamic manifest is processed.
     */
    public long lastPublishTimeUs = C.TIME_UNSET;
    public long loadStartMs;
    public long loadEndMs;
    /**
     * Stays TIME_UNSET until a UTC time load completes; a failed or skipped sync leaves it as it
     * was.
     */
    public long clockOffsetMs = C.TIME_UNSET;

    public DashSource(Uri manifestUri, DataSource dataReader, TaskLoader loader, Runnable refreshTask, MediaSourceEventListener.EventDispatcher dispatcher) {
        this.manifestUri = manifestUri;
        this.dataReader = dataReader;
        this.loader = loader;
        this.refreshTask = refreshTask;
        this.events = new Events(dispatcher);
    }

    public void onManifestCanceled(ParsingLoad load, long durationMs) {
        // The event is tagged with the cancelled load's own data type, and durationMs goes into
        // the load info.
        events.dispatcher.loadCanceled(new LoadInfo(durationMs).toEventInfo(), load.dataType);
    }

    public void onTimingError(IOException e) {
        Log.e("DashSource", "clock sync failed", e);
        // A failed clock sync is not fatal: the manifest is still published and the refresh is
        // scheduled, just without a new offset.
        processManifest(true);
    }

    public void skipTiming() {
        processManifest(true);
    }

    // Publishes the manifest; for live ones, keeps the publish time and schedules the next refresh.
    public void processManifest(boolean scheduleRefresh) {
        // A null or static manifest makes this call do nothing.
        if (manifest != null && manifest.dynamic) {
            // Converts milliseconds to microseconds; for example, a publish time of 1500 ms is
            // stored as 1500000 µs.
            lastPublishTimeUs = manifest.publishTimeMs * 1000L;
            if (scheduleRefresh) {
                // Each call with true posts one more run five seconds ahead, and nothing here
                // removes earlier posts.
                handler.postDelayed(refreshTask, 5000);
            }
        }
    }

    public static final class RetryPolicy {
        public int minRetryCount(int dataType) {
            // Live progressive loads get the library's separate, larger default minimum, and every
            // other data type gets the standard one.
            return dataType == C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE
                    ? DefaultLoadErrorHandlingPolicy.DEFAULT_MIN_LOADABLE_RETRY_COUNT_PROGRESSIVE_LIVE
                    : DefaultLoadErrorHandlingPolicy.DEFAULT_MIN_LOADABLE_RETRY_COUNT;
        }
    }

    // Load events forwarded to the media source listeners.
    public static final class Events {
        final MediaSourceEventListener.EventDispatcher dispatcher;

        Events(MediaSourceEventListener.EventDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public void loadStarted(LoadInfo info, int dataType, int trackType, Object format, int reason, Object data, long startUs, long endUs) {
            // The format argument is not passed on; listeners receive null in its place.
            dispatcher.loadStarted(info.toEventInfo(), dataType, trackType, null, reason, data, startUs, endUs);
        }

        public void loadCompleted(LoadInfo info, int dataType, int trackType, Object format, int reason, Object data, long startUs, long endUs) {
            dispatcher.loadCompleted(info.toEventInfo(), dataType, trackType, null, reason, data, startUs, endUs);
        }

        public void loadError(LoadInfo info, int dataType, IOException error, boolean canceled) {
            dispatcher.loadError(info.toEventInfo(), dataType, error, canceled);
        }
    }
}
