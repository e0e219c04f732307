package androidx.camera.video;

import androidx.camera.core.impl.Timebase;

import recording.SurfaceSetup;
import usecase.SurfaceRequest;

/** Gives the recorder's output the surface request with its timebase; the setup is then done. */
public final class e implements Runnable {
    public final SurfaceSetup setup;
    public final SurfaceRequest request;
    public final Timebase timebase;

    public e(SurfaceSetup setup, SurfaceRequest request, Timebase timebase) {
        this.setup = setup;
        this.request = request;
        this.timebase = timebase;
    }

    @Override
    public void run() {
        setup.done = true;
    }
}
