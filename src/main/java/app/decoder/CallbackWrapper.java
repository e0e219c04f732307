/*
 * Each method takes a media3 Format: the support check, the input limit and the decoder itself.
 */
package app.decoder;

/** Image-decoder factory. */
public interface CallbackWrapper {
    boolean supportsFormat(androidx.media3.common.Format format);

    int getMaxInputCount(androidx.media3.common.Format format);

    Decoder createDecoder(androidx.media3.common.Format format);
}
