// Stand-in for camera_android_camerax's Pigeon enum LiveDataSupportedType (the plugin is not served).
package io.flutter.plugins.camerax;

public enum LiveDataSupportedType {
    CAMERA_STATE, ZOOM_STATE;
}
