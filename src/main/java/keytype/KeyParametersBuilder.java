/*
 * Builds KeyParameters in two steps: setKeySize checks the size, and build checks that both the
 * size and the variant are present.
 */
package keytype;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class KeyParametersBuilder {
    private Integer keySize;
    public Variant variant = Variant.DEFAULT;

    public KeyParametersBuilder setKeySize(int size) throws InvalidAlgorithmParameterException {
        // Only 32, 48 and 64 pass. Any other size throws and leaves an earlier valid size in
        // place.
        if (size != 32 && size != 48 && size != 64) {
            throw new InvalidAlgorithmParameterException("Invalid key size " + size + "; only 32, 48 or 64 bytes");
        }
        keySize = size;
        return this;
    }

    public KeyParameters build() throws GeneralSecurityException {
        // keySize stays null until setKeySize succeeds, and variant is public, so either one can
        // be missing here.
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (variant == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        return new KeyParameters(keySize, variant);
    }
}
