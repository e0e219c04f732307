/*
 * Checks how DeviceApiHelper builds a LocationRequest and how it requests updates from
 * LocationManager. A simulated GPS fix travels from the shadow LocationManager through the
 * listener into h_2, which answers a MethodChannel.Result with a map of position fields. The
 * second test covers the explicit minimum interval and the quality setting, the result for a null
 * location, and mock detection.
 */
package app.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.internal.mlkit_vision_common.a6_2;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.messaging.h_2;
import io.flutter.plugins.localauth.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import location.LocationOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationApiTest {
    @Test
    public void positionFromLocationManagerComesBackAsMap() {
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Updates are requested on this provider below, so the provider is enabled on the shadow
        // first.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A minimum interval of -1 leaves the minimum at the 1000 ms interval, as the assertion
        // below shows, and 5f becomes the minimum distance.
        LocationRequest request = DeviceApiHelper.buildLocationRequest(new LocationOptions(1000, LocationRequest.QUALITY_HIGH_ACCURACY, -1, 5f));
        assertEquals(1000, request.getMinUpdateIntervalMillis());
        assertEquals(5f, request.getMinUpdateDistanceMeters(), 0f);
        List<Object> got = new ArrayList<>();
        // Successes are stored as their values and errors as their codes, so got holds one entry
        // per answer.
        h_2 call = new h_2(new MethodChannel.Result() {
            public void success(Object value) { got.add(value); }
            public void error(String code, String message, Object details) { got.add(code); }
            public void notImplemented() { }
        });
        DeviceApiHelper.requestLocationUpdates(lm, LocationManager.GPS_PROVIDER, request,
                new b_2(new Handler(Looper.getMainLooper()), 0), (LocationListener) call::sendPosition);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(52.5);
        l.setLongitude(13.4);
        l.setAccuracy(3f);
        l.setTime(1234L);
        shadowOf(lm).simulateLocation(l);
        // Idling the main looper runs anything posted to it, so delivery has finished before got
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The single simulated fix yields exactly one success.
        assertEquals(1, got.size());
        Map map = (Map) got.get(0);
        assertEquals(52.5, map.get("latitude"));
        assertEquals(13.4, map.get("longitude"));
        // The accuracy, set as the float 3f, comes back as the Double 3.0, and the time comes back
        // as a Long.
        assertEquals(3.0, map.get("accuracy"));
        assertEquals(1234L, map.get("time"));
        assertEquals(false, map.get("mock"));
        // Speed was never set, so the key is left out of the map rather than filled with zero.
        assertFalse(map.containsKey("speed"));
    }

    @Test
    public void explicitMinIntervalIsKeptAndNoLocationIsNull() {
        // An explicit 250 ms minimum is kept instead of being replaced by the 1000 ms interval.
        LocationRequest request = DeviceApiHelper.buildLocationRequest(new LocationOptions(1000, LocationRequest.QUALITY_LOW_POWER, 250, 0f));
        assertEquals(250, request.getMinUpdateIntervalMillis());
        assertEquals(LocationRequest.QUALITY_LOW_POWER, request.getQuality());
        // a6_2.toHashMap gives null, not an empty map, for a null location.
        assertNull(a6_2.toHashMap(null));
        Location mock = new Location("fused");
        mock.setMock(true);
        // A location flagged with setMock counts as a mock location.
        assertTrue(DeviceApiHelper.isMockLocation(mock));
    }
}
