package app.cleanup;

/** What a cleaner holds for a tracked object until it is collected. */
public interface CleanupAction extends Runnable {
}
