/*
 * Protobuf message for a key format holding a version and a key size, both unsigned varints. Only
 * the key size has a setter, and parseFrom decodes a whole message from bytes. w writes the fields
 * that are nonzero, r reads fields 1 and 2 by tag, and m copies both values from another message.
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
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.y_2;
import java.io.IOException;

// Key format: version 1, key size 2.
public final class ParametersProto extends g0_2 implements x0_2 {
    private static final ParametersProto DEFAULT_INSTANCE = new ParametersProto();

    static {
        g0_2.v(ParametersProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object i(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ParametersProto();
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

    /**
     * Plain ints defaulting to 0. A value of 0 is never written, so a parsed message cannot tell 0
     * from absent.
     */
    private int version;
    private int keySize;

    /**
     * Decodes against the shared default instance and casts the result. Bad bytes surface as
     * InvalidProtocolBufferException.
     */
    public static ParametersProto parseFrom(ByteString bytes, y_2 extensionRegistry) throws InvalidProtocolBufferException {
        return (ParametersProto) g0_2.s(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    /**
     * No range check is made, so 0 or a negative size is stored as given. A negative size would be
     * written as a large unsigned number, for example -1 as 4294967295.
     */
    public static void setKeySize(ParametersProto message, int keySize) {
        message.keySize = keySize;
    }

    public int getVersion() {
        return version;
    }

    public int getKeySize() {
        return keySize;
    }

    @Override
    protected void w(CodedOutputStream out) throws IOException {
        // For example, version 0 with key size 32 encodes as just two bytes: tag 16, then 32.
        if (version != 0) {
            out.writeUInt32(1, version);
        }
        if (keySize != 0) {
            out.writeUInt32(2, keySize);
        }
    }

    @Override
    protected boolean r(CodedInputStream in, int tag) throws IOException {
        // Tag 8 is field 1 and tag 16 is field 2, both varints. Other tags return false.
        switch (tag) {
            case 8:
                version = in.readUInt32();
                return true;
            case 16:
                keySize = in.readUInt32();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void m(g0_2 other) {
        // Copies both values unconditionally, so a zero in other overwrites a nonzero value here.
        version = ((ParametersProto) other).version;
        keySize = ((ParametersProto) other).keySize;
    }
}
