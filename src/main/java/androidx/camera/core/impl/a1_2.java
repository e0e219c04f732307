/*
 * Wraps a Config as the image-capture use case config; getConfig returns it unchanged.
 */
package androidx.camera.core.impl;

/** The image-capture use case config. */
public final class a1_2 implements q2_2, b1_2 {
    /**
     * Both keys sit under camerax.core.imageCapture, which keeps them apart from the
     * camerax.core.imageInput keys that b1_2 declares.
     */
    public static final Config.Option<Integer> BUFFER_FORMAT = Config.Option.create("camerax.core.imageCapture.bufferFormat", Integer.class, null);
    public static final Config.Option<Object> IMAGE_READER_PROXY_PROVIDER = Config.Option.create("camerax.core.imageCapture.imageReaderProxyProvider", Object.class, null);

    private final Config config;

    public a1_2(Config config) {
        this.config = config;
    }

    @Override
    public Config getConfig() {
        return config;
    }
}
