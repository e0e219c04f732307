// Stand-in for camera_android_camerax's Pigeon enum VideoQuality (the plugin is not served).
package io.flutter.plugins.camerax;

public enum VideoQuality {
    SD, HD, FHD, UHD, LOWEST, HIGHEST;
}
