/*
 * Protobuf message for one keyset entry: the key data, key status, key id and output prefix type.
 * The key data is a nested message that is null when absent, while the two enums are kept as raw
 * ints. w writes only the set or nonzero fields, r parses them by tag, and m copies all four from
 * another entry.
 */
package app.keyset;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.e0_2;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import java.io.IOException;

// Keyset entry: key data 1, status 2, key id 3, output prefix 4.
public final class KeysetKey extends g0_2 implements x0_2 {
    private static final KeysetKey DEFAULT_INSTANCE = new KeysetKey();

    static {
        g0_2.v(KeysetKey.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object i(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeysetKey();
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
     * Null means field 1 is absent. hasKeyData() reports this, and w skips the field.
     */
    private KeyData keyData;
    private int status;
    private int keyId;
    private int outputPrefixType;

    /**
     * Passing null clears the field, so hasKeyData() then returns false and w omits field 1.
     */
    public static void setKeyData(KeysetKey message, KeyData keyData) {
        message.keyData = keyData;
    }

    public static void setStatus(KeysetKey message, KeyStatusType status) {
        message.status = status.getNumber();
    }

    public static void setKeyId(KeysetKey message, int keyId) {
        message.keyId = keyId;
    }

    public static void setOutputPrefixType(KeysetKey message, OutputPrefixType type) {
        message.outputPrefixType = type.getNumber();
    }

    public KeyData getKeyData() {
        // Returns KeyData's default instance when the field is absent, so callers never receive
        // null but must use hasKeyData() to tell an absent field from an empty one.
        return keyData == null ? KeyData.getDefaultInstance() : keyData;
    }

    public boolean hasKeyData() {
        return keyData != null;
    }

    public KeyStatusType getStatus() {
        // A raw number with no matching constant maps to UNRECOGNIZED, and the stored int is left
        // as read.
        KeyStatusType s = KeyStatusType.forNumber(status);
        return s == null ? KeyStatusType.UNRECOGNIZED : s;
    }

    public int getKeyId() {
        return keyId;
    }

    public OutputPrefixType getOutputPrefixType() {
        OutputPrefixType t = OutputPrefixType.forNumber(outputPrefixType);
        return t == null ? OutputPrefixType.UNRECOGNIZED : t;
    }

    @Override
    protected void w(CodedOutputStream out) throws IOException {
        // The key data is written as a nested message under field 1, and only when it is present.
        if (keyData != null) {
            out.writeMessage(1, keyData);
        }
        if (status != 0) {
            out.writeEnum(2, status);
        }
        if (keyId != 0) {
            // The key id is sent as uint32, so a negative int such as -2 goes out as 4294967294. A
            // key id of 0 is not written.
            out.writeUInt32(3, keyId);
        }
        if (outputPrefixType != 0) {
            out.writeEnum(4, outputPrefixType);
        }
    }

    @Override
    protected boolean r(CodedInputStream in, int tag) throws IOException {
        // Tag 10 is field 1 length-delimited. Tags 16, 24 and 32 are fields 2 to 4 as varints, and
        // any other tag returns false.
        switch (tag) {
            case 10:
                // The nested bytes are parsed as KeyData with the empty extension registry. A
                // malformed nested message throws from here.
                keyData = KeyData.parseFrom(in.readBytes(), ExtensionRegistryLite.getEmptyRegistry());
                return true;
            case 16:
                status = in.readEnum();
                return true;
            case 24:
                keyId = in.readUInt32();
                return true;
            case 32:
                outputPrefixType = in.readEnum();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void m(g0_2 other) {
        KeysetKey o = (KeysetKey) other;
        // Copies the KeyData reference, so both entries share the same nested message, and a null
        // in other clears this one.
        keyData = o.keyData;
        status = o.status;
        keyId = o.keyId;
        outputPrefixType = o.outputPrefixType;
    }
}
