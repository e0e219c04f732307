package io.flutter.plugin.platform;

import android.view.View;
import shell.PlatformController;

// Tracks whether the system bars are shown after a system UI visibility change.
public final class c_2 implements View.OnSystemUiVisibilityChangeListener {
    private final PlatformController controller;
    private final View decorView;

    public c_2(PlatformController controller, View decorView) {
        this.controller = controller;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        decorView.post(() -> controller.overlaysVisible = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0);
    }
}
