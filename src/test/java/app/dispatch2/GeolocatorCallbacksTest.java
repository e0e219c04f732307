/*
 * Runs the fused-location callback chain without Play services present. A Binder stands in for the
 * location service, DeviceAdapter kind 0 makes the last-location call, and CallbackDispatcher
 * listeners of kinds 15, 16, 17 and 0 turn a TaskCompletionSource's outcome into MethodChannel
 * answers or started updates. Every listener runs on NOW, so each outcome is in answers as soon as
 * the task completes, with no looper to idle.
 */
package app.dispatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;
import app.bridge.CallbackHandler;
import app.device3.DeviceAdapter;
import app.tasks2.TaskCompletionSource;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.e;
import com.google.android.gms.internal.location.k_2;
import com.google.android.gms.internal.location.s_2;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.messaging.h_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import location.LocationRequester;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** geolocator's fused paths: last location (DeviceAdapter + kinds 16/17) and the location-settings check. */
@RunWith(RobolectricTestRunner.class)
public class GeolocatorCallbacksTest {
    /**
     * A direct executor, so listeners run on the completing thread inside setResult or
     * setException.
     */
    private static final Executor NOW = Runnable::run;
    /**
     * Successes are stored as their values and errors as "code: message", so the assertions see
     * the exact text that is sent back.
     */
    private final List<Object> answers = new ArrayList<>();
    private final MethodChannel.Result result = new MethodChannel.Result() {
        public void success(Object value) { answers.add(value); }
        public void error(String code, String message, Object details) { answers.add(code + ": " + message); }
        public void notImplemented() { }
    };

    /** Play services' location service stand-in: the legacy last-location call (7) answers with the set location or an exception. */
    private static k_2 client(Location location, RuntimeException failure) {
        // onTransact ignores the transaction code and data, so every call on this binder gets the
        // same reply.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (failure != null) {
                    // The exception is written into the reply parcel, so the reading side rethrows
                    // it to its caller.
                    reply.writeException(failure);
                } else {
                    reply.writeNoException();
                    e.b(reply, location);
                }
                // Returning true tells the Binder framework that the transaction was handled.
                return true;
            }
        };
        return new k_2(new s_2(service));
    }

    @Test
    public void lastFusedLocationIsAnsweredAsTheLocationMap() {
        Location location = new Location("fused");
        location.setLatitude(48.1);
        location.setLongitude(11.6);
        TaskCompletionSource source = new TaskCompletionSource();
        // Kind 16 passes a successful task's location to h_2, which answers with the position map.
        source.task.addOnSuccessListener(NOW, new CallbackDispatcher(new h_2(result), 16));
        new DeviceAdapter(0).accept(client(location, null), source);
        // The first answer is the map built from the location the binder returned.
        Map<?, ?> map = (Map<?, ?>) answers.get(0);
        assertEquals(48.1, map.get("latitude"));
        assertEquals(11.6, map.get("longitude"));
    }

    @Test
    public void permissionDeniedByTheServiceFailsTheLastLocation() {
        TaskCompletionSource source = new TaskCompletionSource();
        source.task.addOnFailureListener(NOW, new CallbackDispatcher(new h_2(result), 17));
        SecurityException denied = assertThrows(SecurityException.class,
                () -> new DeviceAdapter(0).accept(client(null, new SecurityException("no location permission")), source));
        source.setException(denied); // as Play services' API call fails its task
        // Kind 17 reports the failure with the fixed errorWhileAcquiringPosition code and message,
        // not with the exception's own text.
        assertEquals(List.of("errorWhileAcquiringPosition: The position could not be acquired."), answers);
    }

    @Test
    public void passedSettingsCheckStartsTheUpdatesOfItsRequest() {
        List<Object> started = new ArrayList<>();
        // Only requestUpdates is overridden; it captures the request object the requester was
        // built with.
        LocationRequester requester = new LocationRequester("request") {
            public void requestUpdates(Object request) { started.add(request); }
        };
        TaskCompletionSource source = new TaskCompletionSource();
        source.task.addOnSuccessListener(NOW, new CallbackDispatcher(requester, 15));
        // A successful settings response with null states is enough for kind 15 to start updates
        // with its request.
        source.setResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
        assertEquals(List.of("request"), started);
    }

    @Test
    public void serviceEnabledFollowsTheProvidersAndAFailedCheckMeansServicesOff() {
        // Each row is {gps usable, network usable}; the expected answers true, true, false show
        // that either provider alone counts as enabled.
        boolean[][] gpsAndNetwork = {{false, true}, {true, false}, {false, false}};
        for (boolean[] usable : gpsAndNetwork) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.task.addOnCompleteListener(NOW, new CallbackDispatcher(new CallbackHandler(result, 0), 0));
            source.setResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS,
                    new LocationSettingsStates(usable[0], usable[1], false, true, true, false))));
        }
        TaskCompletionSource failed = new TaskCompletionSource();
        // addOnCompleteListener also fires on failure, and kind 0 answers a failed check with the
        // locationServicesDisabled error.
        failed.task.addOnCompleteListener(NOW, new CallbackDispatcher(new CallbackHandler(result, 0), 0));
        failed.setException(new IllegalStateException("settings unavailable"));
        // The three settings answers come in row order, followed by the failed check's error.
        assertEquals(List.of(true, true, false, "locationServicesDisabled: Location services are disabled."), answers);
    }
}
