// Stand-in for CameraX androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk (a marker quirk).
package androidx.camera.core.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class SurfaceOrderQuirk implements Quirk {
}
