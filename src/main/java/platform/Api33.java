package platform;

import android.content.pm.PackageManager;

// API 33 outline: the flags asking a package for its requested permissions.
public final class Api33 {
    private Api33() {
    }

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }
}
