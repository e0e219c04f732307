// Stand-in for CameraX's quirk: devices whose encoder surface must be deactivated before the encoder stops.
package androidx.camera.video.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class DeactivateEncoderSurfaceBeforeStopEncoderQuirk implements Quirk {
}
