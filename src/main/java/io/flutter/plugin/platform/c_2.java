package io.flutter.plugin.platform;

import android.view.View;

import apkmanager.stringen.v1.Hed77d8aa;

import app.bridge.PluginHandler;
import app.notification.NotificationBuilder;

import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;

// Tells the framework on the platform channel whether the system bars are shown after a system UI visibility change.
public final class c_2 implements View.OnSystemUiVisibilityChangeListener {
    private final NotificationBuilder plugin;
    private final View decorView;

    public c_2(NotificationBuilder plugin, View decorView) {
        this.plugin = plugin;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        decorView.post(() -> ((MethodChannel) ((PluginHandler) plugin.builder).first).invokeMethod(Hed77d8aa._se_v1("").intern(),
                Arrays.asList((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)));
    }
}
