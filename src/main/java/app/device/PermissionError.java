package app.device;

import android.content.Context;
import android.content.Intent;

// API 26 outline: starts a service in the foreground.
public final class PermissionError {
    private PermissionError() {
    }

    public static void startForeground(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
