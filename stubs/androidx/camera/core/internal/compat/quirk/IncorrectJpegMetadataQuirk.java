// Stand-in for CameraX's IncorrectJpegMetadataQuirk (CameraX is not served): a device quirk with no data.
package androidx.camera.core.internal.compat.quirk;

public class IncorrectJpegMetadataQuirk implements androidx.camera.core.impl.Quirk {
}
