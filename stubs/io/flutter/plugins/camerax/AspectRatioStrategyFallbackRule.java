// Stand-in for camera_android_camerax's Pigeon enum AspectRatioStrategyFallbackRule (the plugin is not served).
package io.flutter.plugins.camerax;

public enum AspectRatioStrategyFallbackRule {
    AUTO, NONE, UNKNOWN;
}
