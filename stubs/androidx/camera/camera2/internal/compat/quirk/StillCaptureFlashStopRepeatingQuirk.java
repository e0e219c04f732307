// Stand-in for CameraX androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk (a marker quirk).
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class StillCaptureFlashStopRepeatingQuirk implements Quirk {
}
