/*
 * Value object for one video encoding profile: codec, media type, bitrate, frame rate, width,
 * height, profile, bit depth, chroma subsampling and HDR format. equals and hashCode cover all ten
 * fields, so two profiles match only when every field does.
 */
package androidx.camera.core.impl;

import java.util.Objects;

public final class j_2 {
    public final int codec;
    public final String mediaType;
    public final int bitrate;
    public final int frameRate;
    public final int width;
    public final int height;
    public final int profile;
    public final int bitDepth;
    public final int chromaSubsampling;
    public final int hdrFormat;

    /**
     * Nine of the ten parameters are int, so swapping two, such as width and height, still
     * compiles but builds a different profile.
     */
    public j_2(int codec, String mediaType, int bitrate, int frameRate, int width, int height,
               int profile, int bitDepth, int chromaSubsampling, int hdrFormat) {
        this.codec = codec;
        this.mediaType = mediaType;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.width = width;
        this.height = height;
        this.profile = profile;
        this.bitDepth = bitDepth;
        this.chromaSubsampling = chromaSubsampling;
        this.hdrFormat = hdrFormat;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof j_2)) return false;
        j_2 v = (j_2) o;
        // Example: 1920x1080 against 1080x1920, with all else equal, is not equal.
        return codec == v.codec && Objects.equals(mediaType, v.mediaType) && bitrate == v.bitrate
                && frameRate == v.frameRate && width == v.width && height == v.height
                && profile == v.profile && bitDepth == v.bitDepth
                && chromaSubsampling == v.chromaSubsampling && hdrFormat == v.hdrFormat;
    }

    @Override
    public int hashCode() {
        return Objects.hash(codec, mediaType, bitrate, frameRate, width, height, profile, bitDepth,
                chromaSubsampling, hdrFormat);
    }
}
