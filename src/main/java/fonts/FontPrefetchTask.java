package fonts;

/** Prefetches the engine's default fonts off the main thread (DispatchTask kind 17). */
public final class FontPrefetchTask {
    public final Object engine;

    public FontPrefetchTask(Object engine) {
        this.engine = engine;
    }
}
