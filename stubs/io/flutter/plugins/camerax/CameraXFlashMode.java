// Stand-in for camera_android_camerax's Pigeon enum CameraXFlashMode (the plugin is not served).
package io.flutter.plugins.camerax;

public enum CameraXFlashMode {
    AUTO, OFF, ON;
}
