package app.session;

import androidx.camera.core.impl.CameraCaptureResult;

import imaging.CaptureResult3;

// Image information backed by the capture result the image came from.
public final class ConfigProvider implements CaptureResult3 {
    public final CameraCaptureResult captureResult;

    public ConfigProvider(CameraCaptureResult captureResult) {
        this.captureResult = captureResult;
    }
}
