// Stand-in for CameraX's SmallDisplaySizeQuirk (CameraX is not served): a device quirk with no data.
package androidx.camera.camera2.internal.compat.quirk;

public class SmallDisplaySizeQuirk implements androidx.camera.core.impl.Quirk {
}
