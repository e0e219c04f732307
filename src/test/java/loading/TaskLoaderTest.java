/*
 * Tests TaskLoader with an executor that runs each task on the calling thread, so startLoading
 * finishes the load, its retries and every callback before it returns. The callback records a
 * completion as the parsed result and an error as the attempt number, so the event list shows the
 * order of attempts.
 */
package loading;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import androidx.media3.datasource.ByteArrayDataSource;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import parsers.ValueParser;

@RunWith(RobolectricTestRunner.class)
public class TaskLoaderTest {
    private final List<Object> events = new ArrayList<>();

    private LoadCallback callback(RetryAction onError) {
        return new LoadCallback() {
            @Override public void onLoadCanceled(LoadTask l, long a, long b, boolean z) { events.add("canceled"); }
            @Override public void onLoadCompleted(LoadTask l, long a, long b) { events.add(((ParsingLoad) l).result); }
            @Override public RetryAction onLoadError(LoadTask l, long a, long b, IOException e, int attempt) { events.add(attempt); return onError; }
        };
    }

    @Test
    public void loadsAndParsesTime() {
        byte[] body = "2024-01-01T00:00:00Z\n".getBytes(StandardCharsets.UTF_8);
        ParsingLoad load = new ParsingLoad(new ByteArrayDataSource(body), Uri.parse("http://t/"), 5, new ValueParser(23));
        new TaskLoader(Runnable::run).startLoading(load, callback(TaskLoader.FATAL), 1);
        // The text parses to 1704067200000, the epoch milliseconds of that UTC instant, and
        // completion adds it as the only event.
        assertEquals(List.of(1704067200000L), events);
    }

    @Test
    public void retriesUntilGivenUp() {
        ParsingLoad load = new ParsingLoad(new ByteArrayDataSource("x".getBytes(StandardCharsets.UTF_8)), Uri.parse("http://t/"), 5, new ValueParser(23));
        new TaskLoader(Runnable::run).startLoading(load, callback(new RetryAction(2, 0, false)), 2);
        // Every attempt fails on the unparsable body x. The callback's retry action keeps the load
        // going, so attempts 1 to 3 are recorded, while FATAL ends it after attempt 1.
        assertEquals(List.of(1, 2, 3), events);
        events.clear();
        new TaskLoader(Runnable::run).startLoading(load, callback(TaskLoader.FATAL), 5);
        assertEquals(List.of(1), events);
    }
}
