package usecase;

/** Analyses frames one at a time, keeping only the newest frame that arrives meanwhile. */
public abstract class ImageAnalyzer {
    public final Object lock = new Object();
    public Object pending;
    public ImageFrame queuedFrame;

    public abstract void process(ImageFrame frame);
}
