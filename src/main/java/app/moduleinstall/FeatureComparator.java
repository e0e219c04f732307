package app.moduleinstall;

import com.google.android.gms.common.Feature;

import java.util.Comparator;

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
        return version < version2 ? -1 : version == version2 ? 0 : 1;
    }
}
