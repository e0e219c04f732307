package app.featurekeys;

/** Feature key tied to a use case. */
public final class CameraHostApi implements app.model.ValueKey {
}
