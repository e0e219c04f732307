// Stand-in for camera_android_camerax's Pigeon enum AspectRatio (the plugin is not served).
package io.flutter.plugins.camerax;

public enum AspectRatio {
    RATIO16TO9, RATIO4TO3, RATIO_DEFAULT, UNKNOWN;
}
