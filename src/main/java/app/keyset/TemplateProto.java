/*
 * Protobuf message for a key template: a type URL, a value held as bytes, and an output prefix
 * type kept as a raw int. Fields are changed only through TemplateBuilder, which newBuilder
 * returns. w writes the non-default fields, r reads them by tag, and m copies all three from
 * another template.
 */
package app.keyset;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.e0_2;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import java.io.IOException;

// Key template: type URL 1, value 2, output prefix 3.
public final class TemplateProto extends g0_2 implements x0_2 {
    private static final TemplateProto DEFAULT_INSTANCE = new TemplateProto();

    static {
        g0_2.v(TemplateProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object i(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TemplateProto();
            case NEW_BUILDER:
                // Returns a TemplateBuilder, which the cast in newBuilder relies on.
                return new TemplateBuilder(DEFAULT_INSTANCE);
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

    /**
     * Gives callers the typed builder whose setters fill typeUrl, value and outputPrefixType.
     */
    public static TemplateBuilder newBuilder() {
        return (TemplateBuilder) DEFAULT_INSTANCE.h();
    }

    /**
     * Package-private so that TemplateBuilder can set them. The defaults are the empty string, the
     * empty ByteString and 0.
     */
    String typeUrl = "";
    ByteString value = ByteString.EMPTY;
    int outputPrefixType;

    public String getTypeUrl() {
        return typeUrl;
    }

    public ByteString getValue() {
        return value;
    }

    public OutputPrefixType getOutputPrefixType() {
        OutputPrefixType t = OutputPrefixType.forNumber(outputPrefixType);
        // A number with no matching constant maps to UNRECOGNIZED, and the stored int is kept.
        return t == null ? OutputPrefixType.UNRECOGNIZED : t;
    }

    @Override
    protected void w(CodedOutputStream out) throws IOException {
        // Empty strings, empty bytes and a prefix number of 0 are skipped, so a template with only
        // a type URL encodes as one field-1 record.
        if (!typeUrl.isEmpty()) {
            out.writeString(1, typeUrl);
        }
        if (!value.isEmpty()) {
            out.writeBytes(2, value);
        }
        if (outputPrefixType != 0) {
            out.writeEnum(3, outputPrefixType);
        }
    }

    @Override
    protected boolean r(CodedInputStream in, int tag) throws IOException {
        // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. Tag 24 is field 3 as a
        // varint. Other tags return false.
        switch (tag) {
            case 10:
                // A type URL that is not valid UTF-8 makes the read throw.
                typeUrl = in.readStringRequireUtf8();
                return true;
            case 18:
                value = in.readBytes();
                return true;
            case 24:
                outputPrefixType = in.readEnum();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void m(g0_2 other) {
        // Copies all three fields unconditionally and shares the value ByteString with other.
        TemplateProto o = (TemplateProto) other;
        typeUrl = o.typeUrl;
        value = o.value;
        outputPrefixType = o.outputPrefixType;
    }
}
