// Stand-in for CameraX's ExtraCroppingQuirk (CameraX is not served): a device quirk with no data.
package androidx.camera.camera2.internal.compat.quirk;

public class ExtraCroppingQuirk implements androidx.camera.core.impl.Quirk {
}
