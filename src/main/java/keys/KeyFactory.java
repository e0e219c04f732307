package keys;

import bytes.ByteKey;

import java.nio.ByteBuffer;

// Output prefixes of keys: none, 0x01 + id (fixed), 0x00 + id (legacy variable).
public final class KeyFactory {
    public static final ByteKey emptyKey = ByteKey.of(new byte[0]);

    public static ByteKey keyOfSize(int id) {
        return ByteKey.of(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
    }

    public static ByteKey tagKeyOfSize(int id) {
        return ByteKey.of(ByteBuffer.allocate(5).put((byte) 0).putInt(id).array());
    }
}
