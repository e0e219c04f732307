/*
 * Declares a bridge for messaging and location work: one static helper checks whether location is
 * available, and the abstract methods cover handler registration, activity results, token changes,
 * start and stop, and permission requests.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import apkmanager.stringen.v1.Hed77d8aa;

import app.stream.PositionStream;

public interface MessagingBridge {

    /**
     * Returns true when either of two named location providers is enabled, and false only when
     * both are off.
     */
    static boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Hed77d8aa._se_v1("")
                .intern());
        boolean providerEnabled = locationManager.isProviderEnabled(Hed77d8aa._se_v1("").intern());
        boolean otherProviderEnabled = locationManager.isProviderEnabled(Hed77d8aa._se_v1("")
                .intern());
        return providerEnabled || otherProviderEnabled;
    }

    void register(CallbackHandler callbackHandler);

    boolean onResult(int requestCode, int resultCode);

    void onTokenChanged(io.flutter.plugins.firebase.messaging.h_2 oldToken, io.flutter.plugins.firebase.messaging.h_2 newToken);

    void onStart();

    void stop();

    /**
     * Takes the activity that asks, a handler for the request and a position stream.
     */
    void requestPermission(Activity activity, LocationHandler permissionRequest, PositionStream permissionResult);
}
