/*
 * Protobuf message for a symmetric key, holding a version number and the raw key bytes. Only the
 * key bytes have a setter, so version changes only when r parses field 1 or m copies from another
 * message.
 */
package app.keyset;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.e0_2;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import java.io.IOException;

// Symmetric key: version 1, key value 3.
public final class KeyProto extends g0_2 implements x0_2 {
    private static final KeyProto DEFAULT_INSTANCE = new KeyProto();

    static {
        g0_2.v(KeyProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object i(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyProto();
            case NEW_BUILDER:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new f0_2();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                return null;
        }
    }

    public static e0_2 newBuilder() {
        return (e0_2) DEFAULT_INSTANCE.h();
    }

    private int version;
    /**
     * Starts as ByteString.EMPTY rather than null, so w can test isEmpty() without a null check.
     */
    private ByteString keyValue = ByteString.EMPTY;

    public static void setKeyValue(KeyProto message, ByteString keyValue) {
        message.keyValue = keyValue;
    }

    @Override
    protected void w(CodedOutputStream out) throws IOException {
        // Only a nonzero version and non-empty key bytes are written. For example, a 16-byte key
        // at version 0 encodes as tag 26, length 16 and the 16 bytes: 18 bytes in total.
        if (version != 0) {
            out.writeUInt32(1, version);
        }
        if (!keyValue.isEmpty()) {
            out.writeBytes(3, keyValue);
        }
    }

    @Override
    protected boolean r(CodedInputStream in, int tag) throws IOException {
        // Tag 8 is field 1 as a varint and tag 26 is field 3 length-delimited. Field 2 has no
        // case, so tag 18 returns false like any other unknown tag.
        switch (tag) {
            case 8:
                version = in.readUInt32();
                return true;
            case 26:
                keyValue = in.readBytes();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void m(g0_2 other) {
        // Copies both fields. The ByteString reference is shared with other, not duplicated.
        version = ((KeyProto) other).version;
        keyValue = ((KeyProto) other).keyValue;
    }
}
