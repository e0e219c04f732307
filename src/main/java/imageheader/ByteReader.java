package imageheader;

import java.io.IOException;

// Reads image-header bytes from a source.
public interface ByteReader {
    short getUInt8() throws IOException;

    int getUInt16() throws IOException;

    int read(byte[] buffer, int byteCount) throws IOException;

    long skip(long total) throws IOException;
}
