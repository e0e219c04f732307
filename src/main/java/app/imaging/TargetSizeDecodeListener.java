/*
 * Configures an ImageDecoder once the image header is known, using Glide decode options read at
 * construction. The callback runs a hardware-config check and calls one of two helpers depending
 * on the result. It calls a third helper when RGB_565 is preferred and turns off partial images.
 * It then scales the source size by the downsample strategy's factor to set the target size, and
 * picks a target color space if one was requested.
 */
package app.imaging;

import com.bumptech.glide.load.Options;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import apkmanager.stringen.v1.StringDecoder;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

public final class TargetSizeDecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    private static final String TAG = StringDecoder._se_v1("").intern();
    public final int requestedWidth;
    public final int requestedHeight;
    public final boolean allowHardware;
    public final DecodeFormat decodeFormat;
    public final DownsampleStrategy scaleCalculator;
    public final PreferredColorSpace colorSpace;
    public final HardwareConfigState decodeHelper;

    /**
     * Options are read once here, so later changes to decodeOptions don't affect this listener.
     */
    public TargetSizeDecodeListener(int requestedWidth, int requestedHeight, Options decodeOptions) {
        this.decodeHelper = HardwareConfigState.getInstance();
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.decodeFormat = decodeOptions.get(Downsampler.DECODE_FORMAT);
        this.scaleCalculator = decodeOptions.get(DownsampleStrategy.OPTION);
        // A missing ALLOW_HARDWARE_CONFIG counts as false, which also avoids unboxing a null.
        this.allowHardware =
                decodeOptions.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
                        && decodeOptions.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        this.colorSpace = decodeOptions.get(Downsampler.PREFERRED_COLOR_SPACE);
    }

    @Override
    public final void onHeaderDecoded(
            ImageDecoder decoder, ImageDecoder.ImageInfo info,
            ImageDecoder.Source source) {
        boolean isHardwareConfigSafe =
                decodeHelper.isHardwareConfigAllowed(
                        requestedWidth, requestedHeight, allowHardware, false);

        if (isHardwareConfigSafe) {
            android.support.v4.media.session.b_2.r(decoder);
        } else {
            android.support.v4.media.session.b_2.A(decoder);
        }
        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
            android.support.v4.media.session.b_2.D(decoder);
        }
        // A decode error now fails the decode instead of producing a partial bitmap.
        decoder.setOnPartialImageListener(new NoPartialImageListener());
        Size size = info.getSize();

        // Integer.MIN_VALUE as a requested size means the source dimension is used; for example, a
        // 4000x3000 source with a request of MIN_VALUE by 500 gives 4000 by 500 to the strategy.
        int targetWidth =
                requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
        int targetHeight =
                requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;
        float densityMultiplier =
                scaleCalculator.getScaleFactor(
                        size.getWidth(), size.getHeight(),
                        targetWidth, targetHeight);

        // The source size is scaled by the factor, not set to the request: a 4000x3000 source with
        // a factor of 0.25 gives 1000x750, and Math.round turns 0.5 fractions upward.
        int targetSampleWidth = Math.round(size.getWidth() * densityMultiplier);
        int targetSampleHeight = Math.round(size.getHeight() * densityMultiplier);
        // The log string is only built when verbose logging is enabled for TAG.
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG,
                    StringDecoder._se_v1("").intern()
                            + size.getWidth() + StringDecoder._se_v1("").intern() + size.getHeight() + StringDecoder._se_v1("").intern() + targetSampleWidth
                            + StringDecoder._se_v1("").intern() + targetSampleHeight + StringDecoder._se_v1("").intern() + densityMultiplier);
        }
        decoder.setTargetSize(targetSampleWidth, targetSampleHeight);

        // With no preferred color space, the decoder's own default is kept.
        if (colorSpace != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Display P3 is chosen only when it was requested and the source reports a
                // wide-gamut color space; every other case gets sRGB.
                boolean hasP3 =
                        colorSpace == PreferredColorSpace.DISPLAY_P3
                                && info.getColorSpace() != null
                                && info.getColorSpace().isWideGamut();
                decoder.setTargetColorSpace(
                        ColorSpace.get(
                                hasP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                // Returning here stops the lower-level branch from replacing the chosen space with
                // sRGB.
                return;
            }
            // Between O and P, sRGB is set whatever space was requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decoder.setTargetColorSpace(
                        ImageCompat.getSrgbColorSpace());
            }
        }
    }
}
