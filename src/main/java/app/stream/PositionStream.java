/*
 * Callback handed a geolocator error code when something fails.
 */
package app.stream;

import com.baseflow.geolocator.errors.ErrorCodes;

public interface PositionStream {
    void onError(ErrorCodes errorCode);
}
