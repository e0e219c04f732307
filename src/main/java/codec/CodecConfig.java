package codec;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

/** What a codec is opened with: the codec chosen, the format, an output surface and crypto. */
public final class CodecConfig {
    public final MediaCodecInfo codecInfo;
    public final MediaFormat format;
    public final Surface surface;
    public final MediaCrypto crypto;

    public CodecConfig(MediaCodecInfo codecInfo, MediaFormat format, Surface surface, MediaCrypto crypto) {
        this.codecInfo = codecInfo;
        this.format = format;
        this.surface = surface;
        this.crypto = crypto;
    }
}
