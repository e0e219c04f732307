/*
 * Decoder listener that returns false, so a decode error ends the decode instead of producing a
 * partial image.
 */
package app.imaging;

import android.graphics.ImageDecoder;

public final class NoPartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(
            ImageDecoder.DecodeException exception) {
        return false;
    }
}
