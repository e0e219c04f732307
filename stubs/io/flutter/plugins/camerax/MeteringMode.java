// Stand-in for camera_android_camerax's Pigeon enum MeteringMode (the plugin is not served).
package io.flutter.plugins.camerax;

public enum MeteringMode {
    AE, AF, AWB;
}
