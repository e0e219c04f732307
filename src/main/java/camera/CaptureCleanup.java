package camera;

/** Closes a capture session's processor when the session is torn down. */
public final class CaptureCleanup {
    public final Session session;

    public CaptureCleanup(Session session) {
        this.session = session;
    }

    public interface Processor {
        void close();
    }

    public static final class Session {
        public final Processor processor;

        public Session(Processor processor) {
            this.processor = processor;
        }
    }
}
