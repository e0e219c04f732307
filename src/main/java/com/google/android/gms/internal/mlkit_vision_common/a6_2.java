/*
 * Converts an Android Location into a HashMap keyed by property names, and returns null for a null
 * location.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.location.Location;
import android.os.Build;

import java.util.HashMap;

public final class a6_2 {
    // A position as a map keyed by the Location property names.
    public static HashMap toHashMap(Location location) {
        if (location == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("latitude", location.getLatitude());
        map.put("longitude", location.getLongitude());
        map.put("time", location.getTime());
        // isMock is used from API 31 (S) onwards; older releases fall back to isFromMockProvider.
        map.put("mock", Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? location.isMock() : location.isFromMockProvider());
        // Optional readings are added only when the location reports them, so a missing key means
        // no reading rather than zero.
        if (location.hasAltitude()) map.put("altitude", location.getAltitude());
        // Float readings are widened to double, so each fractional value in the map is a Double,
        // matching latitude and longitude.
        if (location.hasVerticalAccuracy()) map.put("verticalAccuracy", (double) location.getVerticalAccuracyMeters());
        if (location.hasAccuracy()) map.put("accuracy", (double) location.getAccuracy());
        if (location.hasBearing()) map.put("bearing", (double) location.getBearing());
        if (location.hasBearingAccuracy()) map.put("bearingAccuracy", (double) location.getBearingAccuracyDegrees());
        if (location.hasSpeed()) map.put("speed", (double) location.getSpeed());
        if (location.hasSpeedAccuracy()) map.put("speedAccuracy", (double) location.getSpeedAccuracyMetersPerSecond());
        return map;
    }
}
