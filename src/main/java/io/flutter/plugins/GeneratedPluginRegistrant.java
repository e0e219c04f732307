package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's plugins with an engine, as Flutter's generated registrant does. A plugin
 * joins the list once its class is in the build.
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    private GeneratedPluginRegistrant() {}

    public static void registerWith(FlutterEngine flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new app.glyphs.GlyphSupportPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin glyphs, app.glyphs.GlyphSupportPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new vibration.VibrationPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin vibration, vibration.VibrationPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new app.garsario.GarsaRioPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin media_kit_libs_android_video, app.garsario.GarsaRioPlugin", e);
        }
        Log.d(TAG, "plugins registered: " + flutterEngine.getPlugins());
    }
}
