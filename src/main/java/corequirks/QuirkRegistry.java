package corequirks;

import androidx.camera.core.impl.Quirks;

import java.util.ArrayList;

/** The CameraX core quirks of this device (none on the stand-in device). */
public final class QuirkRegistry {
    public static Quirks quirks = new Quirks(new ArrayList<>());

    private QuirkRegistry() {
    }
}
