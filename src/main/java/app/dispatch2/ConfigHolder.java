package app.dispatch2;

import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType;

/** The use case that shares one camera stream among several use cases. */
public class ConfigHolder extends androidx.camera.core.e {
    public ConfigHolder() {
        super(CaptureType.STREAM_SHARING);
    }
}
