/*
 * Holds integer settings set once in the constructor; no ranges are checked, so zero or negative
 * values pass through unchanged.
 */
package encoding;

/** Audio encoder settings. */
public final class EncoderSettings {
    public final int bitrate;
    public final int sampleRate;
    public final int width;
    public final int height;
    public final int profile;

    public EncoderSettings(int bitrate, int sampleRate, int width, int height, int profile) {
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
        this.width = width;
        this.height = height;
        this.profile = profile;
    }
}
