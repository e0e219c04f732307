/*
 * Runs connection tasks against a real MediaBrowserServiceCompat started by Robolectric, with a
 * DispatchHolder wrapping the service for the tasks. ConnectionRegisterTask records a client
 * connection that the test looks up by the client's messenger binder, and ClientResultTask answers
 * a client's request through a ResultReceiver. setUp makes a fresh service per test, so records
 * never carry over.
 */
package app.media.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;
import androidx.media.BrowserConnections;
import androidx.media.MediaBrowserServiceCompat;
import app.wrapper.DispatchHolder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserConnectionTasksTest {
    /**
     * A minimal browser service gives every client the root "root" and every parent an empty child
     * list, so the results depend only on the tasks under test.
     */
    public static class Service extends MediaBrowserServiceCompat {
        @Override
        public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
            return new BrowserRoot("root", null);
        }

        @Override
        public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
            result.sendResult(new ArrayList<>());
        }
    }

    private final List<Integer> codes = new ArrayList<>();
    /**
     * A ResultReceiver with a null handler calls onReceiveResult directly on the sending thread,
     * so codes are recorded as soon as a task runs.
     */
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            codes.add(resultCode);
        }
    };
    private Service service;
    private DispatchHolder owner;

    @Before
    public void setUp() {
        service = Robolectric.setupService(Service.class);
        owner = new DispatchHolder(service, 0);
    }

    private static MessengerClient client() {
        // Each call creates a new Messenger, so two clients never share a binder.
        return new MessengerClient(new Messenger(new Handler(Looper.getMainLooper())));
    }

    @Test
    public void aRegisteredClientGetsItsResultsAndOthersAreIgnored() {
        MessengerClient client = client();
        // Going by the assertions, the arguments are uid 1000, pid 7 and package
        // "com.example.player".
        new ConnectionRegisterTask(1000, 7, null, owner, "com.example.player", client).run();
        ConnectionRecord record = (ConnectionRecord) BrowserConnections.e(service).get(client.messenger.getBinder());
        assertEquals("com.example.player", record.packageName);
        assertEquals(7, record.pid);
        assertEquals(1000, record.uid);

        new ClientResultTask(owner, client, "search", receiver).run();
        new ClientResultTask(owner, client, "action", new Bundle(), receiver).run();
        // A client that was never registered gets no result, so only the two registered requests
        // add a code, each -1.
        new ClientResultTask(owner, client(), "unknown", receiver).run();
        assertEquals(List.of(-1, -1), codes);
    }

    @Test
    public void aPendingConnectionOfTheSameUidLendsItsIdentity() {
        MessengerClient client = client();
        // A pending record with package "com.example.pending", pid 42 and uid 1000 is queued
        // before the registration.
        BrowserConnections.d(service).add(new ConnectionRecord(service, "com.example.pending", 42, 1000, client()));
        // Registering with the same uid 1000, pid 0 and an empty package takes the pending
        // record's package and pid and clears the record from the pending list.
        new ConnectionRegisterTask(1000, 0, null, owner, "", client).run();
        ConnectionRecord record = (ConnectionRecord) BrowserConnections.e(service).get(client.messenger.getBinder());
        assertEquals("com.example.pending", record.packageName);
        assertEquals(42, record.pid);
        assertTrue(BrowserConnections.d(service).isEmpty());
    }
}
