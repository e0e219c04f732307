/*
 * Value object for one audio encoding profile: codec, media type, bitrate, sample rate, channel
 * count and profile. Equality and hashing use all six fields, so matching profiles act as one key
 * in sets and maps.
 */
package androidx.camera.core.impl;

import java.util.Objects;

public final class h_2 {
    public final int codec;
    public final String mediaType;
    public final int bitrate;
    public final int sampleRate;
    public final int channels;
    public final int profile;

    public h_2(int codec, String mediaType, int bitrate, int sampleRate, int channels, int profile) {
        this.codec = codec;
        this.mediaType = mediaType;
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.profile = profile;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof h_2)) return false;
        h_2 h = (h_2) o;
        // Objects.equals lets two null media types count as equal instead of throwing.
        return codec == h.codec && Objects.equals(mediaType, h.mediaType) && bitrate == h.bitrate
                && sampleRate == h.sampleRate && channels == h.channels && profile == h.profile;
    }

    @Override
    public int hashCode() {
        return Objects.hash(codec, mediaType, bitrate, sampleRate, channels, profile);
    }
}
