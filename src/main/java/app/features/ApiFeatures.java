/*
 * Declares one Feature constant at version 1 and an array that holds only that feature.
 */
package app.features;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.common.Feature;

/** Features of the telemetry logging service. */
public final class ApiFeatures {
    /**
     * The feature name comes from the helper call at class load and is interned, so equal names
     * share one String instance.
     */
    public static final Feature telemetryFeature = new Feature(Hed77d8aa._se_v1("").intern(), 1L);
    public static final Feature[] clientFeatures = {telemetryFeature};

    private ApiFeatures() {
    }
}
