// Stand-in for CameraX's TorchFlashRequiredFor3aUpdateQuirk (CameraX is not served): holds the camera's characteristics.
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

public class TorchFlashRequiredFor3aUpdateQuirk implements androidx.camera.core.impl.Quirk {
    public final CameraCharacteristicsCompat a;

    public TorchFlashRequiredFor3aUpdateQuirk(CameraCharacteristicsCompat characteristics) {
        this.a = characteristics;
    }
}
