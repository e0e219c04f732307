package locks;

/** A held resource that DispatchTask kind 12 releases. */
public interface ResourceLock {
    void release();
}
