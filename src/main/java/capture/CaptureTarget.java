package capture;

/** A camera object announced to Dart by CaptureController.sendCaptureRequest. */
public class CaptureTarget {
}
