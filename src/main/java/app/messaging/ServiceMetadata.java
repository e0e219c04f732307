package app.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

/** How to reach the Play services messaging peer: 2 by broadcast when it is installed, 0 when it is not. */
public final class ServiceMetadata {
    private final Context context;

    public ServiceMetadata(Context context) {
        this.context = context;
    }

    public int e() {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
