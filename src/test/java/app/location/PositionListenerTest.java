/*
 * Builds a recording client and the manager state that a PositionListener needs, then feeds it
 * locations and errors and checks what reaches the MethodChannel.Result, which client calls were
 * made and what was removed from the manager. setUp creates fresh lists and objects before every
 * test, so each assertion counts only that test's calls.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.location.LocationManager;
import androidx.appcompat.widget.z3;
import app.bridge.CursorHolder;
import app.bridge.MessagingBridge;
import com.baseflow.geolocator.errors.ErrorCodes;
import io.flutter.plugin.common.MethodChannel;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** geolocator's one-shot position: one location map or one error, after which the client is stopped and unhooked. */
@RunWith(RobolectricTestRunner.class)
public class PositionListenerTest {
    private final List<Object> answers = new ArrayList<>();
    private final List<String> clientCalls = new ArrayList<>();
    private z3 manager;
    private MessagingBridge client;
    private PositionListener listener;

    @Before
    public void setUp() {
        // A dynamic proxy implements the client: Object methods get identity semantics so the
        // client can be found in lists and maps, and every other call is logged by name and
        // returns null.
        client = (MessagingBridge) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MessagingBridge.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "equals":
                            // equals and hashCode must return real values, because the logging
                            // branch returns null, which would throw NullPointerException when
                            // unboxed to boolean or int.
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "client";
                        default:
                            clientCalls.add(method.getName());
                            return null;
                    }
                });
        CursorHolder clients = new CursorHolder();
        clients.listeners.add(client);
        HashMap<String, Object> streams = new HashMap<>();
        streams.put("request-1", client);
        manager = new z3(0);
        // The listener holder and the request map are put on the manager so the test can later see
        // what the listener removed.
        manager.d = clients;
        manager.x = streams;
        listener = new PositionListener(manager, new boolean[1], client, "request-1", new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answers.add(result);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add(code + ": " + message);
            }

            @Override
            public void notImplemented() {
            }
        });
    }

    @Test
    public void theFirstLocationIsAnsweredAsAMapAndTheClientStopped() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.5);
        location.setLongitude(13.4);
        location.setAccuracy(5f);
        listener.onLocation(location);
        // A second location and a later error arrive after the first answer and must be dropped,
        // so exactly one answer and one stop call are expected.
        listener.onLocation(location);
        listener.onError(ErrorCodes.errorWhileAcquiringPosition);
        assertEquals(1, answers.size());
        Map<?, ?> map = (Map<?, ?>) answers.get(0);
        assertEquals(52.5, map.get("latitude"));
        assertEquals(13.4, map.get("longitude"));
        // Accuracy set as 5f reads back as the double 5.0, as latitude and longitude do.
        assertEquals(5.0, map.get("accuracy"));
        // stop is the only client method called, since the proxy logged no other name.
        assertEquals(List.of("stop"), clientCalls);
        // After the answer the client is gone from both the holder's listener list and the request
        // map.
        assertTrue(((CursorHolder) manager.d).listeners.isEmpty());
        assertTrue(((HashMap<?, ?>) manager.x).isEmpty());
    }

    @Test
    public void anErrorIsAnsweredWithItsCodeAndDescriptionOnce() {
        listener.onError(ErrorCodes.locationServicesDisabled);
        listener.onLocation(new Location(LocationManager.GPS_PROVIDER));
        // The test's error callback joins the error code name and its description as "code:
        // message", and the later location adds nothing.
        assertEquals(List.of("locationServicesDisabled: Location services are disabled."), answers);
        // The request entry is removed on the error path too, not only after a location.
        assertFalse(((HashMap<?, ?>) manager.x).containsKey("request-1"));
    }
}
