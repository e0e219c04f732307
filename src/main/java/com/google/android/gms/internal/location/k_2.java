package com.google.android.gms.internal.location;

import android.os.IInterface;
import com.google.android.gms.common.Feature;

// Connected location client: its service and the features the service offers.
public class k_2 {
    private final IInterface service;
    private final Feature[] features;

    public k_2(IInterface service, Feature... features) {
        this.service = service;
        this.features = features;
    }

    /** True if the service offers the feature at least at its version. */
    public final boolean w(Feature feature) {
        for (Feature f : features) {
            if (f.getName().equals(feature.getName()) && f.getVersion() >= feature.getVersion()) {
                return true;
            }
        }
        return false;
    }

    public final IInterface o() {
        return service;
    }
}
