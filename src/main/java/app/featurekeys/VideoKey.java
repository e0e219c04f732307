package app.featurekeys;

/** Feature key tied to a use case. */
public final class VideoKey implements app.model.ValueKey {
}
