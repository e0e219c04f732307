/*
 * Holds a protobuf-lite message with two fields: an int version under field number 1 and a
 * ByteString key value under field number 3. One shared default instance is created when the class
 * loads, and newBuilder, parseFrom and parser all start from it. The runtime reaches the class
 * through i(), which hands out new instances, builders, the default instance and a parser made
 * once on first request. The key value is written through the static setKeyValue, which rejects
 * null arguments before changing the field.
 */
package app.keyset;

import apkmanager.stringen.v1.StringDecoder;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.d1_2;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.g1_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;
import com.google.crypto.tink.shaded.protobuf.y_2;

public final class VersionedKeyValue extends com.google.crypto.tink.shaded.protobuf.g0_2 implements x0_2 {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Set lazily under the class lock in i(); volatile so that a parser stored by one thread is
     * seen fully by others.
     */
    private static volatile d1_2 PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    private int version_;
    /**
     * Starts as the empty ByteString, and setKeyValue refuses null, so the field is never null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;

    static {
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        // Passes the class and its default instance to the superclass's static v before any other
        // static method here can run.
        com.google.crypto.tink.shaded.protobuf.g0_2.v(VersionedKeyValue.class, versionedKeyValue);
    }

    public static ProtoBuilder newBuilder() {
        // Cast to ProtoBuilder, the builder type that i() creates for NEW_BUILDER.
        return (ProtoBuilder) DEFAULT_INSTANCE.h();
    }

    public static VersionedKeyValue parseFrom(ByteString byteString, y_2 extensionRegistry) throws InvalidProtocolBufferException {
        return (VersionedKeyValue) com.google.crypto.tink.shaded.protobuf.g0_2.s(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static d1_2 parser() {
        return DEFAULT_INSTANCE.l();
    }

    public static void setKeyValue(VersionedKeyValue VersionedKeyValue, ByteString byteString) {
        // getClass() on each argument throws NullPointerException for null, so nothing is written
        // on bad input.
        VersionedKeyValue.getClass();
        byteString.getClass();
        VersionedKeyValue.keyValue_ = byteString;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    // Answers the protobuf-lite runtime's requests for instances, builders, schema and parser.
    @Override
    public final Object i(MethodToInvoke generatedMessageLite$MethodToInvoke) {
        switch (generatedMessageLite$MethodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue();
            case NEW_BUILDER:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern()};
                return new g1_2(DEFAULT_INSTANCE, StringDecoder._se_v1("").intern(), objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                d1_2 parser = PARSER;
                // Double-checked locking: the second read under the lock stops two threads that
                // both saw null from each creating a parser.
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new f0_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 for every instance without checking any field.
                return Byte.valueOf((byte) 1);
            default:
                throw null;
        }
    }
}
