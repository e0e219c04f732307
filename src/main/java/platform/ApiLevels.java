package platform;

import android.content.pm.PackageManager;

// Flags objects of API 33+ package queries.
public final class ApiLevels {
    private ApiLevels() {}

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0);
    }
}
