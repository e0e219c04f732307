package capture;

/** A camera object announced to Dart by CaptureController.sendSessionRequest. */
public class CaptureSettings {
}
