/*
 * Converts in both directions between the key type's Variant and the OutputPrefixType of the key
 * format. TINK maps to TINK, CRUNCHY to CRUNCHY, and DEFAULT to RAW.
 */
package legacy;

import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

import keytype.Variant;

public final class VariantConverter {
    private VariantConverter() {
    }

    public static Variant toVariant(OutputPrefixType type) throws GeneralSecurityException {
        switch (type) {
            case TINK:
                return Variant.TINK;
            case CRUNCHY:
                return Variant.CRUNCHY;
            case RAW:
                return Variant.DEFAULT;
            // Any other prefix type, such as LEGACY, has no Variant and throws, reporting its
            // number.
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.getNumber());
        }
    }

    public static OutputPrefixType toOutputPrefixType(Variant variant) throws GeneralSecurityException {
        switch (variant) {
            case TINK:
                return OutputPrefixType.TINK;
            case CRUNCHY:
                return OutputPrefixType.CRUNCHY;
            case DEFAULT:
                return OutputPrefixType.RAW;
            // All three current Variant constants have cases, so only a constant without one would
            // reach this.
            default:
                throw new GeneralSecurityException("Unable to serialize variant: " + variant);
        }
    }
}
