/*
 * Tests ApiConnectionManager driving a module-availability check through its main-looper handler
 * under Robolectric, where the services are missing. setUp declares a client version in the app's
 * metadata, clears the WearDetector caches and installs a fresh manager as the static instance.
 * tearDown clears them again so no state carries over between tests. The tests follow a queued
 * call to its failure with status 17 and check how failed calls are batched and sent as telemetry.
 * They also hold a call while an install session is open, release a connected client, and gate
 * telemetry by pause and by version.
 */
package api.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInstaller;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;

import app.availability.AvailabilityBase;
import app.connection.Preconditions;
import app.features.FeatureArrayProvider;
import app.moduleinstall.ModuleAvailabilityClient;
import app.tasks2.TaskImpl;
import app.wear.WearDetector;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiConnectionManagerTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private ApiConnectionManager manager;
    private ModuleAvailabilityClient client;

    @Before
    public void setUp() {
        // Declaring the client's own version lets calls proceed, while declaring 0 makes them
        // fail, as missingManifestVersionFailsTheCall shows.
        declareVersion(AvailabilityBase.clientVersion);
        WearDetector.wearable = null;
        WearDetector.wearCached = null;
        WearDetector.cachedResult = null;
        manager = new ApiConnectionManager(context, Looper.getMainLooper());
        // The manager is installed as the static instance for the test, and tearDown resets it so
        // the next test starts fresh.
        ApiConnectionManager.instance = manager;
        client = new ModuleAvailabilityClient(context, ModuleAvailabilityClient.API, com.google.android.gms.common.api.b_2.k, com.google.android.gms.common.api.d_2.b);
    }

    @After
    public void tearDown() {
        ApiConnectionManager.instance = null;
        WearDetector.wearable = null;
        WearDetector.wearCached = null;
        WearDetector.cachedResult = null;
    }

    private void declareVersion(int version) {
        Bundle metaData = new Bundle();
        metaData.putInt("", version);
        // The metadata is written straight into Robolectric's mutable package info for this app.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        // Clearing the initialized flag makes Preconditions read the new metadata on its next
        // check instead of a cached result.
        Preconditions.initialized = false;
    }

    private TaskImpl askForModule() {
        return client.checkFeatures(new FeatureArrayProvider(new Feature[] {new Feature("barcode", 1L)}, 0));
    }

    @Test
    public void queuedCallFailsWithTheConnectionResultAndIsLogged() {
        TaskImpl task = askForModule();
        assertFalse(task.isComplete());
        // Idling runs the queued connection attempt, which fails and completes the task with
        // status 17.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(17, ((ApiException) task.getException()).getStatusCode());
        ConnectionTracker tracker = (ConnectionTracker) manager.clients.get(client.apiKey);
        assertTrue(tracker.queue.isEmpty());
        // The failed call is batched for telemetry and sent later.
        assertEquals(1, manager.pendingTelemetry.zab().size());
        assertTrue(manager.handler.hasMessages(17));
    }

    @Test
    public void batchedTelemetryIsSentThroughItsOwnClient() {
        askForModule();
        shadowOf(Looper.getMainLooper()).idle();
        // Advancing the clock by a minute lets the delayed send run, which empties the pending
        // batch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNull(manager.pendingTelemetry);
        // The log call reached the manager under the telemetry client's key and failed there, as the services are missing.
        ConnectionTracker sender = (ConnectionTracker) manager.clients.get(manager.telemetryClient.apiKey);
        assertTrue(sender.queue.isEmpty());
        TaskImpl log = manager.telemetryClient.logTelemetry(new TelemetryData(1, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(17, ((ApiException) log.getException()).getStatusCode());
    }

    @Test
    public void callWaitsWhileServicesUpdate() throws Exception {
        // A declared system feature and an open install session make the manager hold the call.
        // The task stays incomplete, the tracker keeps it queued and resuming, and a message of
        // kind 9 is pending.
        shadowOf(context.getPackageManager()).setSystemFeature("", true);
        WearDetector.wearable = null;
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName("");
        context.getPackageManager().getPackageInstaller().createSession(params);
        TaskImpl task = askForModule();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(task.isComplete());
        ConnectionTracker tracker = (ConnectionTracker) manager.clients.get(client.apiKey);
        assertEquals(1, tracker.queue.size());
        assertTrue(tracker.resuming);
        assertTrue(manager.handler.hasMessages(9));
    }

    @Test
    public void aReleasedConnectedClientIsSignedOutThenDisconnectedOnTheManagersHandler() {
        askForModule();
        shadowOf(Looper.getMainLooper()).idle();
        ConnectionTracker tracker = (ConnectionTracker) manager.clients.get(client.apiKey);
        ((com.google.android.gms.common.internal.a_2) tracker.client).setState(4, null);
        manager.removalKeys.add(client.apiKey);
        // Putting the key in removalKeys and handling message 10 releases the tracker's client,
        // which first signs out.
        manager.handleMessage(Message.obtain(null, 10));
        // The sign-out callback posts the disconnect to the manager's handler.
        assertTrue(tracker.client.isConnected());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tracker.client.isConnected());
    }

    @Test
    public void missingManifestVersionFailsTheCall() {
        declareVersion(0);
        TaskImpl task = askForModule();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.getException() instanceof GooglePlayServicesMissingManifestValueException);
    }

    @Test
    public void nothingToCheckIsAnsweredAtOnce() {
        // An empty feature array is answered at once with modules available, while calling with no
        // providers at all throws.
        TaskImpl task = client.checkFeatures(new FeatureArrayProvider(new Feature[0], 0));
        assertTrue(((ModuleAvailabilityResponse) task.getResult()).areModulesAvailable());
        assertThrows(IllegalArgumentException.class, () -> client.checkFeatures());
    }

    @Test
    public void telemetryIsBatchedByVersionWhileAllowed() {
        MethodInvocation call = new MethodInvocation(27301, 0, 0, 0L, 0L, null, null, 0);
        // Both requests handled as message 18 join the same pending batch, so it holds two calls.
        manager.handleMessage(Message.obtain(null, 18, new TelemetryRequest(call, 1, 5000L, 10)));
        manager.handleMessage(Message.obtain(null, 18, new TelemetryRequest(call, 1, 5000L, 10)));
        assertEquals(2, manager.pendingTelemetry.zab().size());
        assertEquals(1, manager.pendingTelemetry.zaa());

        assertTrue(manager.shouldSendTelemetry());
        // Pausing telemetry stops sending until message 19 lifts the pause.
        manager.telemetryPaused = true;
        assertFalse(manager.shouldSendTelemetry());
        manager.handleMessage(Message.obtain(null, 19));
        assertTrue(manager.shouldSendTelemetry());
        ((SparseIntArray) manager.versionCache.first).put(203400000, 2);
        assertFalse(manager.shouldSendTelemetry());
    }
}
