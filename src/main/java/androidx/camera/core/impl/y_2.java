package androidx.camera.core.impl;

/** The default camera config. */
public final class y_2 {
    public static final x_2 a = new x_2(new Object());

    private y_2() {}
}
