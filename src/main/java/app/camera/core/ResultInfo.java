package app.camera.core;

import android.view.Surface;

// The outcome of a surface request: its result code and the surface it concerns.
public final class ResultInfo {
    public final int resultCode;
    public final Surface surface;

    public ResultInfo(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        this.surface = surface;
    }
}
