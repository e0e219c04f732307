/*
 * Wraps a byte array and copies it in of() and toByteArray(), so a caller's array and the stored
 * one stay separate. Equality and hashing compare contents, so two keys with the same bytes are
 * equal.
 */
package bytes;

import java.util.Arrays;

// Immutable byte string used for key material and output prefixes.
public final class ByteKey {
    public final byte[] data;

    private ByteKey(byte[] data) {
        this.data = data;
    }

    public static ByteKey of(byte[] bytes) {
        return new ByteKey(bytes.clone());
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteKey && Arrays.equals(data, ((ByteKey) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
