package androidx.camera.camera2.internal;

import closing.CloseRequest;

/** Closes the camera of a close request on the camera's executor (kind 1). */
public final class d_2 implements Runnable {
    public final CloseRequest request;
    public final int kind;

    public d_2(CloseRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        i_2 camera = (i_2) ((CloseRequest.Owner) request.owner).camera;
        camera.state = i_2.InternalState.CLOSING;
    }
}
