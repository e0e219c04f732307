/*
 * Builder for TemplateProto. Each setter calls f() and then writes one field of the message held
 * in b, using the package-private fields that TemplateProto leaves open to this class.
 */
package app.keyset;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.e0_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;

public final class TemplateBuilder extends e0_2 implements x0_2 {
    public TemplateBuilder(g0_2 defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final g0_2 a() {
        return a;
    }

    public final void setTypeUrl(String typeUrl) {
        // f() runs before the write, and this order must be kept. The cast throws
        // ClassCastException if b holds anything other than a TemplateProto.
        f();
        ((TemplateProto) b).typeUrl = typeUrl;
    }

    public final void setValue(ByteString value) {
        f();
        ((TemplateProto) b).value = value;
    }

    public final void setOutputPrefixType(OutputPrefixType type) {
        f();
        ((TemplateProto) b).outputPrefixType = type.getNumber();
    }
}
