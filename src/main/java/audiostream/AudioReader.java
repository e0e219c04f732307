package audiostream;

import java.nio.ByteBuffer;

// Reads audio into a buffer from its position, leaving the position unchanged.
public interface AudioReader {
    ReadResult read(ByteBuffer buffer);
}
