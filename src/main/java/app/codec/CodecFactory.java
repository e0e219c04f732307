package app.codec;

import java.nio.ByteBuffer;

// A codec that takes no data from its input: it only consumes the buffer's remaining bytes.
public final class CodecFactory {
    public static final CodecFactory INSTANCE = new CodecFactory();

    public static void consume(ByteBuffer buffer) {
        buffer.position(buffer.limit());
    }
}
