package app.location;

import com.google.android.gms.common.Feature;

/** Location service features the client checks before a call. */
public final class LocationFeatures {
    public static final Feature LAST_LOCATION_REQUEST = new Feature("last_location_with_request", 1);
    public static final Feature LAST_LOCATION_LEGACY = new Feature("last_location_legacy", 1);

    private LocationFeatures() {
    }
}
