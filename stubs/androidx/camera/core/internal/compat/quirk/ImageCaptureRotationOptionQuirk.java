// Stand-in for CameraX's ImageCaptureRotationOptionQuirk (CameraX is not served): a device quirk with no data.
package androidx.camera.core.internal.compat.quirk;

public class ImageCaptureRotationOptionQuirk implements androidx.camera.core.impl.Quirk {
}
