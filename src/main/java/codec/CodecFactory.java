package codec;

import java.io.IOException;

/** Opens, configures and starts a codec. */
public interface CodecFactory {
    CodecResult openCodec(CodecConfig config) throws IOException;
}
