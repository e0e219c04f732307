package encoding;

import androidx.camera.video.internal.encoder.f_2;

// An encoder's byte-buffer input: the encoder it feeds.
public final class EncoderInput {
    public final f_2 encoder;

    public EncoderInput(f_2 encoder) {
        this.encoder = encoder;
    }
}
