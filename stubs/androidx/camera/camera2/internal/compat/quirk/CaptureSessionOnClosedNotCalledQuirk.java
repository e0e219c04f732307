// Stand-in for CameraX's CaptureSessionOnClosedNotCalledQuirk (CameraX is not served): a device quirk with no data.
package androidx.camera.camera2.internal.compat.quirk;

public class CaptureSessionOnClosedNotCalledQuirk implements androidx.camera.core.impl.Quirk {
}
