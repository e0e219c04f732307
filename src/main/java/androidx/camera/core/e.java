package androidx.camera.core;

import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType;

/** A use case bound to a camera (preview, image capture, video, stream sharing). */
public abstract class e {
    public final CaptureType captureType;

    protected e(CaptureType captureType) {
        this.captureType = captureType;
    }
}
