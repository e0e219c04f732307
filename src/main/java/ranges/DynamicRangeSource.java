/*
 * Holds the camera2 DynamicRangeProfiles a camera reports.
 */
package ranges;

import android.hardware.camera2.params.DynamicRangeProfiles;

public final class DynamicRangeSource {
    public final DynamicRangeProfiles profiles;

    public DynamicRangeSource(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}
