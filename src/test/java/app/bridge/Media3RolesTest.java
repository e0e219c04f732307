/*
 * Tests DashSource manifest loading under Media3. A newer live manifest is published with its
 * clock offset and new location, and a stale one is reloaded a few times before failing. Load
 * errors map either to a retry or to a fatal stop, and PluginHandler kind 24 encodes event
 * messages as Media3 does. The source loads synchronously, counts refresh requests in refreshes
 * and records each completed load's data type from the main looper. Each test drives the looper to
 * run what the source posts.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.emsg.EventMessageEncoder;
import dash.DashSource;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import loading.ParsingLoad;
import loading.RetryAction;
import loading.TaskLoader;
import manifest.StreamManifest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Media3RolesTest {
    /**
     * Data types of the completed loads, in the order the dispatcher delivered them.
     */
    private final List<Integer> completed = new ArrayList<>();
    /**
     * Counts refresh requests; it is an array so the lambda in source can change it.
     */
    private final int[] refreshes = {0};

    private DashSource source(Uri uri) {
        MediaSourceEventListener.EventDispatcher events = new MediaSourceEventListener.EventDispatcher();
        events.addEventListener(new Handler(Looper.getMainLooper()), new MediaSourceEventListener() {
            @Override
            public void onLoadCompleted(int window, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
                completed.add(data.dataType);
            }
        });
        // With Runnable::run, TaskLoader runs each load on the calling thread, so completion
        // happens inside startLoading.
        return new DashSource(uri, new ByteArrayDataSource(new byte[1]), new TaskLoader(Runnable::run), () -> refreshes[0]++, events);
    }

    private static ParsingLoad load(DashSource source, StreamManifest manifest) {
        // A parsing load of data type 4 whose parser ignores the stream and returns the given
        // manifest, including null.
        return new ParsingLoad(source.dataReader, source.manifestUri, 4, (uri, in) -> manifest);
    }

    @Test
    public void aLiveManifestIsPublishedWithItsClockOffsetAndNewLocation() throws Exception {
        DashSource source = source(Uri.parse("file:///live.mpd"));
        Uri moved = Uri.parse("file:///moved.mpd");
        StreamManifest manifest = new StreamManifest(Collections.singletonList(new StreamManifest.Period(0)), true, 1_000,
                moved, new StreamManifest.Timing("", "2026-12-16T06:00:00Z")); // the hidden schemes are ""
        // CallbackHandler kind 0 receives the load's completion and applies it to the source.
        source.loader.startLoading(load(source, manifest), new CallbackHandler(source, 0), 3);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(manifest, source.manifest);
        assertSame(moved, source.manifestUri);
        // The offset is the manifest's timing value, parsed as an xs:dateTime, minus the time the
        // load ended.
        assertEquals(Util.parseXsDateTime("2026-12-16T06:00:00Z") - source.loadEndMs, source.clockOffsetMs);
        // A publish time of 1_000 in the manifest is stored multiplied by 1000, as 1_000_000.
        assertEquals(1_000_000L, source.lastPublishTimeUs);
        assertEquals(Arrays.asList(4), completed);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // Five seconds later, exactly one refresh has been requested.
        assertEquals(1, refreshes[0]); // the next refresh
    }

    @Test
    public void aStaleLiveManifestIsReloadedThenFailsAndLoadErrorsRetryOrStop() {
        DashSource source = source(Uri.parse("file:///live.mpd"));
        // The reloaded manifest's 5_000 converts to the same 5_000_000 stored here, so it is not
        // newer and counts as stale.
        source.lastPublishTimeUs = 5_000_000L;
        ParsingLoad stale = load(source, null);
        stale.result = new StreamManifest(Collections.singletonList(new StreamManifest.Period(0)), true, 5_000, null, null);
        CallbackHandler callback = new CallbackHandler(source, 0);
        for (int i = 0; i < 3; i++) {
            // Each of the first three stale completions schedules another refresh instead of
            // failing.
            callback.onLoadCompleted(stale, 100, 10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(3, refreshes[0]);
        assertNull(source.fatalError);
        callback.onLoadCompleted(stale, 100, 10);
        // The fourth stale result sets DashManifestStaleException, and no manifest was ever
        // published.
        assertTrue(source.fatalError instanceof DashManifestStaleException);
        assertNull(source.manifest);

        // A missing file is not retried.
        assertSame(TaskLoader.FATAL, callback.onLoadError(stale, 100, 10, new FileNotFoundException(), 1));
        RetryAction retry = callback.onLoadError(stale, 100, 10, new IOException(), 3);
        assertTrue(retry.isRetry());
        // A plain IOException on its third error is retried after 2000 ms.
        assertEquals(2_000L, retry.retryDelayMs);
    }

    @Test
    public void emsgEncoderWritesWhatMedia3Writes() {
        EventMessage message = new EventMessage("urn:scte:scte35:2014:bin", null, 1_500, 7, new byte[] {1, 2, 3});
        PluginHandler encoder = new PluginHandler(24);
        byte[] bytes = encoder.encode(message);
        assertArrayEquals(new EventMessageEncoder().encode(message), bytes);
        EventMessage next = new EventMessage("a", "b", 1, 2, new byte[0]);
        // A second message must encode without bytes left over from the first, so the encoder's
        // buffer has to be cleared between calls.
        assertArrayEquals(new EventMessageEncoder().encode(next), encoder.encode(next)); // the buffer starts anew
    }
}
