package androidx.fragment.app;

/** A back-stack record: isPop tells whether it is a pop. */
public final class l_2 {
    public boolean isPop;
}
