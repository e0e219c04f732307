package gating;

// Whether loading may run yet; guarded by lock.
public final class LoadState {
    public static final Object lock = new Object();
    public static boolean loadingAllowed;
}
