/*
 * Callback handed each new Location as it is reported.
 */
package app.bridge;

import android.location.Location;

public interface LocationHandler {
    void onLocation(Location location);
}
