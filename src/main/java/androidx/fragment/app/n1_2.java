package androidx.fragment.app;

/** Fragment transitions: the platform implementation. */
public final class n1_2 {
    public static final s1_2 PLATFORM_IMPL = new s1_2();

    private n1_2() {
    }
}
