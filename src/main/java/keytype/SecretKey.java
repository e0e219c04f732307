/*
 * Binds key bytes to their KeyParameters and an optional id. The constructor checks that the byte
 * count matches the size and that the id matches the variant, then derives the output prefix that
 * ciphertexts of this key begin with.
 */
package keytype;

import com.google.android.gms.internal.mlkit_vision_common.c7_2;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.util.Bytes;

import java.security.GeneralSecurityException;

import bytes.ByteKey;

/** A key of the deterministic key type: its parameters, key bytes, id requirement and output prefix. */
public final class SecretKey extends c7_2 {
    public static final class KeyBytes {
        public final Object bytes;

        KeyBytes(ByteKey bytes) {
            this.bytes = bytes;
        }
    }

    public final KeyParameters parameters;
    public final KeyBytes keyBytes;
    public final Integer idRequirement;
    public final Bytes outputPrefix;

    public SecretKey(KeyParameters parameters, ByteKey keyBytes, Integer idRequirement) throws GeneralSecurityException {
        // Example: parameters of 64 bytes combined with a 32-byte key throw here.
        if (keyBytes.toByteArray().length != parameters.keySize) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        // DEFAULT needs a null id, while TINK and CRUNCHY need a non-null one. So TINK with a null
        // id throws, and so does DEFAULT with id 7.
        if ((parameters.variant != Variant.DEFAULT) != (idRequirement != null)) {
            throw new GeneralSecurityException("Id requirement does not match the variant");
        }
        this.parameters = parameters;
        this.keyBytes = new KeyBytes(keyBytes);
        this.idRequirement = idRequirement;
        // DEFAULT gives the empty prefix, CRUNCHY gives Tink's legacy prefix and TINK gives the
        // Tink prefix. The last two are built from the id, which the check above guarantees is
        // non-null on those branches.
        this.outputPrefix = parameters.variant == Variant.DEFAULT ? OutputPrefixUtil.EMPTY_PREFIX
                : parameters.variant == Variant.CRUNCHY ? OutputPrefixUtil.getLegacyOutputPrefix(idRequirement)
                : OutputPrefixUtil.getTinkOutputPrefix(idRequirement);
    }

    /**
     * Reports the id requirement, which is null for DEFAULT keys.
     */
    @Override
    public Integer a() {
        return idRequirement;
    }
}
