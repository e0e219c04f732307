/*
 * Gives each load event a task id from one shared counter, across both constructors, together with
 * a duration and possibly the request. toEventInfo turns that into a media3 LoadEventInfo, stamped
 * with the elapsed real time when it is called.
 */
package source;

import android.net.Uri;
import android.os.SystemClock;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.LoadEventInfo;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

// A load event's facts: task id, request (if known), duration.
public final class LoadInfo {
    public static final AtomicLong ID_SOURCE = new AtomicLong();
    public final long taskId;
    public final DataSpec request;
    public final long durationMs;

    public LoadInfo(long durationMs) {
        this.taskId = ID_SOURCE.getAndIncrement();
        this.request = null;
        this.durationMs = durationMs;
    }

    public LoadInfo(DataSpec request) {
        this.taskId = ID_SOURCE.getAndIncrement();
        this.request = request;
        this.durationMs = 0;
    }

    public LoadEventInfo toEventInfo() {
        // Without a request, the event uses a DataSpec for Uri.EMPTY. The event reports empty
        // response headers and 0 bytes loaded.
        DataSpec spec = request != null ? request : new DataSpec(Uri.EMPTY);
        return new LoadEventInfo(taskId, spec, spec.uri, Collections.emptyMap(), SystemClock.elapsedRealtime(), durationMs, 0);
    }
}
