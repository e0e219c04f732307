package androidx.camera.core.impl;

import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType;

/** The config of a use case. */
public interface q2_2 extends x1_2 {
    g_2 v = new g_2("captureOptionUnpacker", Object.class, null);
    g_2 CAPTURE_TYPE = new g_2("captureType", CaptureType.class, null);

    /** The use case's capture type. */
    default CaptureType n() {
        return (CaptureType) d(CAPTURE_TYPE);
    }
}
