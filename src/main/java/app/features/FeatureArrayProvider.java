/*
 * Exposes a fixed Feature array through OptionalModuleApi so it can go where module install
 * requests expect such APIs.
 */
package app.features;

import com.google.android.gms.common.Feature;

public final class FeatureArrayProvider implements com.google.android.gms.common.api.OptionalModuleApi {

    public final int type;
    public final Feature[] features;

    public FeatureArrayProvider(Feature[] featureArr, int i) {
        this.type = i;
        this.features = featureArr;
    }

    @Override
    public final Feature[] getOptionalFeatures() {
        // Every type value yields the stored array itself, not a copy.
        switch (this.type) {
            case 0: {
                return this.features;
            }
            default: {
                return this.features;
            }
        }
    }
}
