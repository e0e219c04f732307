/*
 * Adds a fixed set of plugins to the engine's plugin registry in one pass, with one construction
 * and add per plugin, then logs the registry at debug level. If one plugin fails, that failure is
 * logged as an error with its exception and the remaining plugins are still added. The engine can
 * therefore come up with only part of its plugins.
 */
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's plugins with an engine, as Flutter's generated registrant does. A plugin
 * joins the list once its class is in the build.
 */
public final class GeneratedPluginRegistrant {
    /**
     * Shared tag for every per-plugin error log and for the final debug line.
     */
    private static final String TAG = "GeneratedPluginRegistrant";

    private GeneratedPluginRegistrant() {}

    /**
     * Plugins are added in the order they are written. With a null engine, each add fails and is
     * logged, and then the final log line throws.
     */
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
        try {
            flutterEngine.getPlugins().add(new app.config2.FilePickerPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin flutter_secure_storage, app.config2.FilePickerPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new app.plugin.ChannelPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin app_validate, app.plugin.ChannelPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new dev.flutter.packages.file_selector_android.FileSelectorAndroidPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin file_selector_android, dev.flutter.packages.file_selector_android.FileSelectorAndroidPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new media.files.FileSaverPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin file_saver, media.files.FileSaverPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new permission.PermissionPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin photo_manager, permission.PermissionPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new flutter.audio.AudioPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin just_audio, flutter.audio.AudioPlugin", e);
        }
        // Concatenates the registry object itself, so the text is whatever its toString returns.
        Log.d(TAG, "plugins registered: " + flutterEngine.getPlugins());
    }
}
