package androidx.camera.core.impl;

/** A camera object announced to Dart by CaptureController.sendConfigRequest. */
public class b0_2 {
}
