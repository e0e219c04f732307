package app.featurekeys;

/** Feature key tied to a use case. */
public final class ImageCaptureKey implements app.model.ValueKey {
}
