/*
 * Protobuf message for one keyset-info entry: type URL, key status, key id and output prefix type,
 * with both enums stored as raw ints. The static setters fill a message, w writes only the
 * non-default fields by field number, r reads them back by wire tag, and m copies all four fields
 * from another instance. The getters turn the raw enum ints back into enum constants.
 */
package app.keyset;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.e0_2;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import java.io.IOException;

// Keyset info entry: type URL 1, status 2, key id 3, output prefix 4.
public final class KeyInfoData extends g0_2 implements x0_2 {
    /**
     * A shared empty message returned for GET_DEFAULT_INSTANCE. The static setters change whatever
     * message they are given, so passing them this one would change the value every caller sees.
     */
    private static final KeyInfoData DEFAULT_INSTANCE = new KeyInfoData();

    static {
        g0_2.v(KeyInfoData.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object i(MethodToInvoke method) {
        // Dispatches on the protobuf method kind. GET_MEMOIZED_IS_INITIALIZED answers byte 1, and
        // any kind not listed yields null.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyInfoData();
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

    private String typeUrl = "";
    private int status;
    private int keyId;
    private int outputPrefixType;

    public static void setTypeUrl(KeyInfoData message, String typeUrl) {
        message.typeUrl = typeUrl;
    }

    public static void setStatus(KeyInfoData message, KeyStatusType status) {
        message.status = status.getNumber();
    }

    public static void setKeyId(KeyInfoData message, int keyId) {
        message.keyId = keyId;
    }

    public static void setOutputPrefixType(KeyInfoData message, OutputPrefixType type) {
        message.outputPrefixType = type.getNumber();
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public KeyStatusType getStatus() {
        // A number with no matching constant, such as 99, maps to UNRECOGNIZED, while the raw
        // number stays in the field and is written back out unchanged.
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
        // Zero and empty values are skipped. A field missing from the input stays at its default
        // when read, so the round trip keeps the same values.
        if (!typeUrl.isEmpty()) {
            out.writeString(1, typeUrl);
        }
        if (status != 0) {
            out.writeEnum(2, status);
        }
        if (keyId != 0) {
            // The key id is sent as uint32, so a negative int such as -1 goes out as 4294967295 in
            // five varint bytes.
            out.writeUInt32(3, keyId);
        }
        if (outputPrefixType != 0) {
            out.writeEnum(4, outputPrefixType);
        }
    }

    @Override
    protected boolean r(CodedInputStream in, int tag) throws IOException {
        // A tag is the field number shifted left by 3, plus the wire type. Tag 10 is field 1
        // length-delimited, and tags 16, 24 and 32 are fields 2 to 4 as varints. Any other tag
        // returns false.
        switch (tag) {
            case 10:
                // Input that is not valid UTF-8 makes this read throw rather than store a damaged
                // string.
                typeUrl = in.readStringRequireUtf8();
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
        // Copies all four fields unconditionally, so zero or empty values in other replace this
        // message's values.
        KeyInfoData o = (KeyInfoData) other;
        typeUrl = o.typeUrl;
        status = o.status;
        keyId = o.keyId;
        outputPrefixType = o.outputPrefixType;
    }

    @Override
    public String toString() {
        // The key id prints unsigned, so -1 shows as 4294967295. The enums print through their
        // getters, so unknown numbers show as UNRECOGNIZED.
        return "key_info { type_url: \"" + typeUrl + "\" status: " + getStatus() + " key_id: " + Integer.toUnsignedString(keyId) + " output_prefix_type: " + getOutputPrefixType() + " }";
    }
}
