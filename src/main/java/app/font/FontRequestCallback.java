package app.font;

/** Receives a loaded font for the text helper that asked for it. */
public final class FontRequestCallback {
    public Object textHelper;
}
