package app.convert;

/** The shared image-frame converter. */
public final class FrameConverter {
    public static final FrameConverter instance = new FrameConverter();
}
