package androidx.camera.video;

import recording.SurfaceSetup;

/** Hands its surface setup to the recorder when run through DispatchTask (kind 19). */
public final class f_2 {
    public final SurfaceSetup setup;

    public f_2(SurfaceSetup setup) {
        this.setup = setup;
    }
}
