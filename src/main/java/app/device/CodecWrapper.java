/*
 * Offers a MediaCodec as a CodecResult; the final field means the same codec is held for the
 * object's whole life.
 */
package app.device;

import android.media.MediaCodec;

import codec.CodecResult;

/** A started MediaCodec. */
public final class CodecWrapper implements CodecResult {
    public final MediaCodec codec;

    public CodecWrapper(MediaCodec codec) {
        this.codec = codec;
    }
}
