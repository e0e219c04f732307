package app.featurekeys;

/** Feature key tied to a use case. */
public final class PreviewKey implements app.model.ValueKey {
}
