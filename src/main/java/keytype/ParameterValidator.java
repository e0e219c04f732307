/*
 * Rejects any KeyParameters whose size is not 64 bytes, so the sizes 32 and 48 that the builder
 * accepts still fail here with InvalidKeyException.
 */
package keytype;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class ParameterValidator {
    private ParameterValidator() {
    }

    /** The primitive takes 64-byte keys only. */
    public static void validate(KeyParameters parameters) throws GeneralSecurityException {
        if (parameters.keySize != 64) {
            throw new InvalidKeyException("invalid key size: " + parameters.keySize + "; only 64-byte keys are accepted");
        }
    }
}
