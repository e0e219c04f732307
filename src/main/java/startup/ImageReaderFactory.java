package startup;

import java.util.concurrent.atomic.AtomicBoolean;

/** Process-wide start-up state: {@code ready} once the first frame is drawn. */
public final class ImageReaderFactory {
    private static final ImageReaderFactory INSTANCE = new ImageReaderFactory();
    public final AtomicBoolean ready = new AtomicBoolean();

    public static ImageReaderFactory getInstance() {
        return INSTANCE;
    }
}
