package closing;

import java.util.concurrent.atomic.AtomicBoolean;

/** A one-time close of its owner. */
public final class CloseRequest {
    public final AtomicBoolean closed = new AtomicBoolean();
    public final Object owner;

    public CloseRequest(Object owner) {
        this.owner = owner;
    }

    /** An owner that closes a camera. */
    public static final class Owner {
        public final Object camera;

        public Owner(Object camera) {
            this.camera = camera;
        }
    }
}
