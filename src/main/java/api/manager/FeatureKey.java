/*
 * Pairs a client key with a required feature, so a wait for that feature can be found again in a
 * list and used as a handler message object.
 */
package api.manager;

import apkmanager.stringen.v1.StringDecoder;

import app.bridge.PluginHandler;
import app.connection.Preconditions;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

public final class FeatureKey
{
    public final ClientKey key;
    public final Feature feature;

    public FeatureKey(ClientKey client, Feature feature) {
        this.key = client;
        this.feature = feature;
    }

    /**
     * Two keys are equal when both the key and the feature match, which lets ConnectionTracker
     * find an existing wait with indexOf; hashCode hashes the same two fields to stay consistent.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == null || !(other instanceof FeatureKey)) {
            return false;
        }
        FeatureKey fk = (FeatureKey) other;
        return Preconditions.objectsEqual(key, fk.key) && Preconditions.objectsEqual(feature, fk.feature);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{key, feature});
    }

    @Override
    public final String toString() {
        PluginHandler helper = new PluginHandler(this);
        helper.add(key, StringDecoder._se_v1("").intern());
        helper.add(feature, StringDecoder._se_v1("").intern());
        return helper.toString();
    }
}
