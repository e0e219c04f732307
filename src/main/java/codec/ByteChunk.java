/*
 * Holds a byte array with a mutable offset that starts at zero.
 */
package codec;

public final class ByteChunk {

    public final byte[] data;
    public int offset;

    public ByteChunk(byte[] data) {
        this.data = data;
    }
}
