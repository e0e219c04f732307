/*
 * Orders Feature objects by name and then by version, and uses that order to merge the optional
 * features of several APIs into one request. A TreeSet built with this comparator treats features
 * with equal name and version as one element, so duplicates across APIs collapse.
 */
package app.moduleinstall;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public final class FeatureComparator implements Comparator {

    public static final FeatureComparator INSTANCE = new FeatureComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        Feature feature = (Feature) obj1;
        Feature feature2 = (Feature) obj2;
        if (!feature.getName().equals(feature2.getName())) {
            return feature.getName().compareTo(feature2.getName());
        }
        long version = feature.getVersion();
        long version2 = feature2.getVersion();
        // Compares the longs directly, so the result is only -1, 0 or 1; versions 3 and 7 give -1.
        return version < version2 ? -1 : version == version2 ? 0 : 1;
    }

    /** A request for the sorted, distinct features of the given APIs. */
    public static ApiFeatureRequest request(List apis, boolean urgent) {
        // Two APIs that both offer name x at version 1 leave one entry; version 2 of x would be
        // kept as a separate entry.
        TreeSet features = new TreeSet(INSTANCE);
        for (Object api : apis) {
            Collections.addAll(features, ((OptionalModuleApi) api).getOptionalFeatures());
        }
        // The session id and calling package stay null, and urgent passes through unchanged.
        return new ApiFeatureRequest(new ArrayList(features), urgent, null, null);
    }
}
