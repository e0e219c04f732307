package camera;

/** A capture session and the executor its steps run on. */
public final class CaptureSession {
    public final Object executor;

    public CaptureSession(Object executor) {
        this.executor = executor;
    }
}
