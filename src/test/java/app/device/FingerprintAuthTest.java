/*
 * Drives DeviceHelper.authenticate through Robolectric's fingerprint shadow and records each
 * listener callback as a string in events, so the tests can compare the exact order of outcomes.
 * setUp reports detected hardware and one enrolled fingerprint. Each test then toggles a
 * package-manager system feature, which decides whether DeviceHelper finds a FingerprintManager at
 * all.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import androidx.appcompat.widget.m3_2;
import app.config.TypedHolder;
import auth.FingerprintCallback;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** local_auth's fingerprint path: DeviceHelper.authenticate hands the framework's results to the caller's listener. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class FingerprintAuthTest {
    /**
     * Callbacks append here in the order they arrive, and the tests compare the whole list at
     * once.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;

    private final FingerprintCallback.Listener listener = new FingerprintCallback.Listener() {
        @Override
        public void onError(int code, CharSequence message) {
            events.add("error " + code);
        }

        @Override
        public void onHelp(int code, CharSequence message) {
            events.add("help");
        }

        @Override
        public void onSucceeded(FingerprintManager.CryptoObject crypto) {
            events.add("succeeded");
        }

        @Override
        public void onFailed() {
            events.add("failed");
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        fingerprint().setIsHardwareDetected(true);
        fingerprint().setDefaultFingerprints(1);
    }

    private ShadowFingerprintManager fingerprint() {
        // Robolectric's shadow of the app's FingerprintManager service, through which the tests
        // configure the sensor and fire results.
        return Shadow.extract(app.getSystemService(FingerprintManager.class));
    }

    private void authenticate(m3_2 cancel) {
        // The listener reaches a DeviceHelper of kind 3 wrapped in a TypedHolder of type 0, and
        // the first argument is null.
        new DeviceHelper(app, 3).authenticate(null, cancel, new TypedHolder(listener, 0));
    }

    @Test
    public void aRecognisedFingerAuthenticatesAndAnUnknownOneFails() {
        // The feature's hidden name is "".
        shadowOf(app.getPackageManager()).setSystemFeature("", true);
        // With no cancel holder the attempt still runs, and the shadow's success reaches the
        // listener.
        authenticate(null);
        fingerprint().authenticationSucceeds();
        // The second attempt uses a fresh m3_2 that is not canceled and receives the failure.
        authenticate(new m3_2());
        fingerprint().authenticationFails();
        // Exactly one success and then one failure, in that order; no help or error events arrive.
        assertEquals(List.of("succeeded", "failed"), events);
    }

    @Test
    public void anEarlierCancelCancelsTheSignalAndNoSensorMeansNoAttempt() {
        shadowOf(app.getPackageManager()).setSystemFeature("", true);
        m3_2 cancel = new m3_2();
        // A holder already marked canceled before authenticate must have its cancellationSignal
        // canceled by the call.
        cancel.canceled = true;
        authenticate(cancel);
        // cancellationSignal is typed loosely and is cast to the framework's CancellationSignal to
        // read its state.
        assertTrue(((CancellationSignal) cancel.cancellationSignal).isCanceled());
        shadowOf(app.getPackageManager()).setSystemFeature("", false);
        // With the feature turned off, getFingerprintManager returns null, and the authenticate
        // call that follows produces no listener event at all.
        assertTrue(DeviceHelper.getFingerprintManager(app) == null);
        authenticate(null);
        assertTrue(events.isEmpty());
    }
}
