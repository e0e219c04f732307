package androidx.camera.core.impl;

/** The image-capture use case config. */
public final class a1_2 implements q2_2, b1_2 {
    public static final g_2 P = new g_2("camerax.core.imageCapture.bufferFormat", Integer.class, null);
    public static final g_2 R = new g_2("camerax.core.imageCapture.imageReaderProxyProvider", Object.class, null);

    private final q0_2 config;

    public a1_2(q0_2 config) {
        this.config = config;
    }

    @Override
    public q0_2 getConfig() {
        return config;
    }
}
