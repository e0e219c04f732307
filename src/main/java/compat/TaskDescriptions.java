package compat;

import android.app.ActivityManager;

/** Builds the recents-screen description (label and primary colour) on API 28+. */
public final class TaskDescriptions {
    private TaskDescriptions() {}

    public static ActivityManager.TaskDescription create(int color, String label) {
        return new ActivityManager.TaskDescription(label, 0, color);
    }
}
