package keytype;

import crypto.Key;

/** Parameters of the deterministic (AES-SIV) key type: key size in bytes and prefix variant. */
public final class KeyParameters extends Key {
    public final int keySize;
    public final Variant variant;

    KeyParameters(int keySize, Variant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    public static KeyParametersBuilder builder() {
        return new KeyParametersBuilder();
    }

    @Override
    public boolean isValid() {
        return keySize == 64;
    }
}
